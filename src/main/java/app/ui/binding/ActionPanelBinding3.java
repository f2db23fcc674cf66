/*
 * Holds the views of an action panel, a button, two text views and a nested ToolbarBinding3
 * footer, along with the label, expanded flag and user callbacks. A concrete subclass turns these
 * values into view updates through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;

public abstract class ActionPanelBinding3 extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * The footer is a binding object in its own right, not a single view, so its views are reached
     * through its own fields.
     */
    @NonNull
    public final ToolbarBinding3 footer;


    @Nullable
    protected String label;

    protected boolean expanded;

    @Nullable
    protected AppBaseCallbacks user;

    protected ActionPanelBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView titleView
        , TextView subtitleView
        , ToolbarBinding3 footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footer = footer;
    }
    public abstract void setLabel(@Nullable String label);
    /**
     * Returns the label field as it stands, which is null if nothing has assigned it.
     */
    public String getLabel() {
        return label;
    }
    public abstract void setUser(@Nullable AppBaseCallbacks user);
    public abstract void setExpanded(boolean expanded);
}
