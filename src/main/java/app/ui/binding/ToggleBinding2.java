/*
 * Abstract data binding with no view references, carrying a checked flag and a click listener that
 * a concrete subclass receives through its two setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBinding2 extends ViewDataBinding {
    protected boolean checked;
    protected View.OnClickListener clickListener;

    protected ToggleBinding2(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setChecked(final boolean p0);

    public abstract void setClickHandler(final View.OnClickListener p0);
}
