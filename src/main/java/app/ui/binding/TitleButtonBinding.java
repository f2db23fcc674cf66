/*
 * Abstract data-binding base for a layout with a title, a subtitle and an action button. A
 * subclass implements setTitle and keeps the value in the protected title field for its rebind to
 * read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleButtonBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    protected String title;

    protected TitleButtonBinding(Object object, View view, int localFieldCount, TextView titleView, TextView subtitleView, Button actionButton) {
        super(object, view, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }

    public abstract void setTitle(String string);
}
