/*
 * Minimal abstract data binding with no views or variables of its own; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
