/*
 * Abstract binding base for a linear layout with two text views. It holds title and subtitle
 * values and the three views but declares no setters, so a subclass decides how and when they are
 * bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding2 extends ViewDataBinding {

    protected String title;

    protected String subtitle;

    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    protected LinearTextBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
            TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
