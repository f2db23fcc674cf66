/*
 * Abstract binding base holding a click listener and a count, with setters for both left to each
 * concrete layout binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableBindingBase extends ViewDataBinding {
    protected View.OnClickListener mClickListener;
    protected int mCount;

    protected ClickableBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCount(int count);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
