/*
 * Abstract data-binding base that exposes a FrameLayout and a TextView and holds a CountViewModel
 * in mItem, which subclasses bind through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model4.CountViewModel;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final TextView label;
    protected CountViewModel mItem;

    public abstract void setItem(CountViewModel countViewModel);

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.label = label;
    }
}
