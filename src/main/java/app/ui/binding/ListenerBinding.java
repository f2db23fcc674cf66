/*
 * Declares a data-bound layout whose only state is a bindable click listener; a subclass
 * implements setClickListener and applies it to its views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListenerBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected View.OnClickListener clickListener;

    protected ListenerBinding(final Object _bindingComponent, final View root, final int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }


    public abstract void setClickListener(@Nullable final View.OnClickListener p0);
}
