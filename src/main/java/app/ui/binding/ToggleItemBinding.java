/*
 * Declares two bound variables, a title string and a checked flag, each with an abstract setter
 * and a protected field. It exposes no views beyond the root given to the constructor.
 */
package app.ui.binding;

import android.view.View;

public abstract class ToggleItemBinding extends androidx.databinding.ViewDataBinding {

    protected ToggleItemBinding(Object dataBindingComponent, View rootView, int localFieldCount) {
        super(dataBindingComponent, rootView, localFieldCount);
    }

    public abstract void setTitle(String title);


    public abstract void setChecked(boolean checked);

    protected String title;

    protected boolean checked;

}
