/*
 * Abstract data-binding base that keeps the layout's one Button as actionButton and leaves all
 * binding logic to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final Button actionButton;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, Button searchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = searchButton;
    }
}
