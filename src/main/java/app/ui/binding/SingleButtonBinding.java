/*
 * Holds the single Button of a data-bound layout after handing the component, root and
 * observed-field count to ViewDataBinding; it declares no bindable state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    protected SingleButtonBinding(final Object _bindingComponent, final View root, final int localFieldCount, final Button button) {
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
