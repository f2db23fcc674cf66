/*
 * Abstract data-binding base exposing a positive and a negative Button, plus a nullable Boolean
 * enabled value that subclasses write through setEnabled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class EnableButtonsBinding extends ViewDataBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    protected Boolean enabled;

    protected EnableButtonsBinding(Object obj, View view, int i, Button positiveButton, Button negativeButton) {
        super(obj, view, i);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public abstract void setEnabled(Boolean enabled);
}
