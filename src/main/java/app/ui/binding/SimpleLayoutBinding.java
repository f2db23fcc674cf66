/*
 * Declares a data-bound layout wrapping one LinearLayout with a bindable BookingActionViewModel
 * category and a HomeView status; a concrete subclass implements both setters and the binding
 * pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import booking.viewmodel.BookingActionViewModel;
import app.home3.HomeView;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;
    @Bindable
    protected BookingActionViewModel category;
    @Bindable
    protected HomeView status;

    /**
     * Sets up ViewDataBinding with the given component, root and observed-field count, then stores
     * the layout.
     */
    protected SimpleLayoutBinding(final Object _bindingComponent, final View root, final int localFieldCount, final LinearLayout layout) {
        super(_bindingComponent, root, localFieldCount);
        this.layout = layout;
    }


    public abstract void setCategory(@Nullable final BookingActionViewModel p0);


    public abstract void setStatus(@Nullable final HomeView p0);
}
