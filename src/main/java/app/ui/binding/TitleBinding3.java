/*
 * Abstract data-binding base that exposes one name TextView and holds the name string that
 * subclasses bind through setName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding3 extends ViewDataBinding {
    public final TextView nameView;
    protected String mName;

    public abstract void setName(String name);

    protected TitleBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }
}
