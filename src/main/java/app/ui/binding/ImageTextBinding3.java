/*
 * Abstract data binding for an icon with title and subtitle text views. The constructor stores the
 * three views, and a concrete subclass binds an EventInfoViewModel through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model4.EventInfoViewModel;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    public final ImageView icon;
    protected EventInfoViewModel item;
    public final TextView subtitleView;
    public final TextView titleView;

    protected ImageTextBinding3(final Object o, final View view, final int n, final ImageView icon, final TextView titleView, final TextView subtitleView) {
        super(o, view, n);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(final EventInfoViewModel p0);
}
