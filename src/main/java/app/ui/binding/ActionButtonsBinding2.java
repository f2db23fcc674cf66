/*
 * Defines the view-and-state contract for a layout with a primary button, an icon, a divider, a
 * spacer, a title view and a caption view. It keeps public final references to those views and
 * protected bindable fields for a click listener, three strings and three booleans. A concrete
 * subclass supplies every setter and turns the stored values into view updates. Callers construct
 * the subclass, then push state through the setters; nothing runs here beyond storing the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {

    @Nullable
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView captionView;
    @NonNull
    public final TextView titleView;
    @Nullable
    @Bindable
    protected String caption;
    @NonNull
    @Bindable
    protected String subtitle;
    @NonNull
    @Bindable
    protected String title;
    @Bindable
    protected boolean visible;
    @Bindable
    protected boolean primaryEnabled;
    @Bindable
    protected boolean secondaryEnabled;

    /**
     * Forwards the binding component, root view and observed-field count to ViewDataBinding first,
     * because the superclass must be set up before the view references are stored.
     */
    protected ActionButtonsBinding2(final Object _bindingComponent, final View root, final int localFieldCount, final View spacer, final Button primaryButton, final View divider, final ImageView icon, final TextView titleView, final TextView captionView) {
        super(_bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.icon = icon;
        this.titleView = titleView;
        this.captionView = captionView;
    }


    public abstract void setClickListener(@Nullable final View.OnClickListener p0);


    public abstract void setTitle(@NonNull final String p0);


    public abstract void setPrimaryEnabled(final boolean p0);


    public abstract void setSecondaryEnabled(final boolean p0);


    public abstract void setVisible(final boolean p0);


    public abstract void setSubtitle(@NonNull final String p0);


    public abstract void setCaption(@Nullable final String p0);
}
