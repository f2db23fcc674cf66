/*
 * Declares a confirmation dialog binding with a message view, two buttons and two boolean flags,
 * and leaves the binding of all of them to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ConfirmBinding extends androidx.databinding.ViewDataBinding {

    public final Button cancelButton;
    public final Button okButton;
    public final TextView messageView;
    /**
     * These are primitive booleans, so both read false until a subclass setter stores a value.
     */
    protected boolean confirmed;
    protected boolean cancelled;

    protected ConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageView, Button okButton, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }
    public abstract void setConfirmed(boolean model);
    public abstract void setCancelled(boolean model);
}
