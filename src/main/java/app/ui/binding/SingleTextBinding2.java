/*
 * Abstract data-binding base that exposes a single label TextView and holds primary and secondary
 * strings, which subclasses bind through their own setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    public final TextView label;
    protected String mPrimary;
    protected String mSecondary;

    public abstract void setPrimary(String primary);

    public abstract void setSecondary(String secondary);

    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
