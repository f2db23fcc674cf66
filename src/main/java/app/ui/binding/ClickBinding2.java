/*
 * Abstract binding base that holds one click listener variable, which subclasses store through
 * setClickListener.
 */
package app.ui.binding;

import android.view.View;

public abstract class ClickBinding2 extends androidx.databinding.ViewDataBinding {
    protected View.OnClickListener clickListener;

    protected ClickBinding2(Object bindingComponent, View root, int fields) {
        super(bindingComponent, root, fields);
    }


    public abstract void setClickListener(View.OnClickListener listener);

}
