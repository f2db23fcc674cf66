/*
 * Abstract data-binding base with no child view fields, only a click listener and a nullable
 * Boolean enabled flag that subclasses write through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    protected Boolean enabled;

    protected ClickableBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setEnabled(Boolean actionView);

    public abstract void setClickListener(View.OnClickListener actionView);
}
