/*
 * Abstract data binding with a single Integer variable, set by a concrete subclass through
 * setValue; it has no view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerBinding extends ViewDataBinding {
    protected Integer value;

    protected IntegerBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setValue(final Integer p0);
}
