/*
 * Abstract data-binding base with no views or variables of its own; it only forwards its arguments
 * to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object component, View root, int index) {
        super(component, root, index);
    }
}
