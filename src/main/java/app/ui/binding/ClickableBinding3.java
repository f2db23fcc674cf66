/*
 * Abstract data-binding base whose only bound value is a click listener, kept in a protected field
 * for subclasses to apply.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding3 extends ViewDataBinding {
    protected ClickableBinding3(Object component, View root, int index) {
        super(component, root, index);
    }

    public abstract void setClickListener(View.OnClickListener listener);

    protected View.OnClickListener clickListener;
}
