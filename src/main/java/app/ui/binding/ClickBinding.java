/*
 * Abstract data binding with no view references, only a click listener and a label that a concrete
 * subclass receives through setClickHandler and setLabel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected String label;

    protected ClickBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setClickHandler(final View.OnClickListener p0);

    public abstract void setLabel(final String p0);
}
