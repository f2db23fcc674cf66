package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * There are no view fields. The label, enabled flag and click listener are only bound variables,
 * set through the abstract setters.
 */
public abstract class ActionBinding2 extends ViewDataBinding {
    protected boolean enabled;
    protected View.OnClickListener clickListener;
    protected String label;
    protected boolean info;
    protected View.OnClickListener action;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setEnabled(boolean z);

    public abstract void setLabel(String str);

    protected ActionBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
