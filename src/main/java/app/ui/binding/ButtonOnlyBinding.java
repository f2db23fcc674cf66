/*
 * Base binding that exposes one button from its layout and declares no data variables; the
 * constructor only passes the root to ViewDataBinding and keeps the button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonOnlyBinding extends ViewDataBinding {
    @NonNull
    public final Button button;


    protected ButtonOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
