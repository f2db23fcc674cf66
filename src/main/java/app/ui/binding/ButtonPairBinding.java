/*
 * Abstract binding for a layout with two buttons, exposing both views and a nullable click
 * listener that subclasses apply.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    @Nullable
    protected View.OnClickListener clickListener;

    protected ButtonPairBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, android.widget.Button primaryButton,
                                android.widget.Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Implemented by subclasses; this class itself never reads clickListener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
