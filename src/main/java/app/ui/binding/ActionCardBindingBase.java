/*
 * Abstract data-binding base for a card layout. A subclass constructor finds the container, action
 * button, title and subtitle views and passes them up through the protected constructor, which
 * keeps them as public final references. The bound ItemModel lives in the protected item field,
 * and each subclass implements setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dialog.ItemModel;

public abstract class ActionCardBindingBase extends ViewDataBinding {
    // layout
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    protected ItemModel item;

    /**
     * Passes component, root and localId unchanged to ViewDataBinding, then stores the four views
     * in the order given; callers must supply non-null views.
     */
    protected ActionCardBindingBase(@NonNull final Object component,
                                    @NonNull final View root,
                                    final int localId,
                                    @NonNull final ConstraintLayout container,
                                    @NonNull final Button actionButton,
                                    @NonNull final TextView titleText,
                                    @NonNull final TextView subtitleText) {
        super(component, root, localId);
        this.container = container;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable final ItemModel item);
}
