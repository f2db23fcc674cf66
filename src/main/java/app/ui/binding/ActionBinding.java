/*
 * Abstract data binding for a layout with a frame container, an action button and title and
 * subtitle text views. The constructor only stores those views, and a concrete subclass binds a
 * PromptConfig to them through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.prompt.PromptConfig;

public abstract class ActionBinding extends ViewDataBinding {
    protected PromptConfig cardModel;
    public final Button actionButton;
    public final FrameLayout container;
    public final TextView subtitleView;
    public final TextView titleView;
    protected PromptConfig mItem;

    /**
     * The first three arguments go straight to ViewDataBinding as the binding component, the root
     * view and the count of observed fields.
     */
    protected ActionBinding(final Object o, final View view, final int n, final FrameLayout container, final Button actionButton, final TextView subtitleView, final TextView titleView) {
        super(o, view, n);
        this.container = container;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setItem(final PromptConfig p0);
}
