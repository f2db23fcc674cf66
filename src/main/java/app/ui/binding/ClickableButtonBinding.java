/*
 * Abstract data-binding base for a layout with one Button: the constructor forwards the binding
 * arguments to ViewDataBinding and keeps the button, while subclasses implement setClickListener
 * over the protected listener field.
 */
package app.ui.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableButtonBinding extends ViewDataBinding {
    public final Button button;

    protected OnClickListener clickListener;
    public abstract void setClickListener(@Nullable OnClickListener clickListener);
    protected ClickableButtonBinding(@Nullable Object localClassName,
                                       View rootView, int localFieldCount, Button button) {
        super(localClassName, rootView, localFieldCount);
        this.button = button;
    }
}
