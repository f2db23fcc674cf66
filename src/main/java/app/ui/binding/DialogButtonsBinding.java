/*
 * Abstract binding base for a dialog with a confirm button, a title view and a message view. It
 * stores the views passed in by a subclass and declares one variable, a NumberPickerCallbacks
 * item, whose setter the subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.actions.NumberPickerCallbacks;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    protected NumberPickerCallbacks item;

    public final Button confirmButton;
    public final TextView titleView;
    public final TextView messageView;

    public abstract void setItem(NumberPickerCallbacks item);

    protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton,
            TextView titleView, TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
