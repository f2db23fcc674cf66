/*
 * Abstract data-binding base for a title and subtitle pair, filled by subclasses from a HomeView
 * item and an expanded flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home3.HomeView;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    protected TextPairBinding(Object component, View root, int index, TextView titleView, TextView subtitleView) {
        super(component, root, index);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(HomeView item);

    public abstract void setExpanded(boolean expanded);

    /**
     * item stays null and expanded stays false until a subclass assigns them.
     */
    protected HomeView item;
    protected boolean expanded;
}
