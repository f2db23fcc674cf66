/*
 * Abstract binding that exposes one text view and declares no variables, so it only stores the
 * view passed to its constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    public final TextView text;

    protected SingleTextBinding3(Object _bindingComponent, View _root,
                                 int _localFieldCount, android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
