/*
 * Base binding exposing one label text view and a checked flag, which the concrete subclass
 * receives through setChecked and applies to the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;


    protected boolean checked;

    protected CheckedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public abstract void setChecked(boolean checked);
}
