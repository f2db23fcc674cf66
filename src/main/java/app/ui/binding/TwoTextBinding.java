/*
 * Abstract data binding for title and subtitle text views plus an int selectedIndex variable,
 * which a concrete subclass receives through setSelectedIndex; the constructor stores only the two
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView subtitleView;
    public final TextView titleView;
    protected int selectedIndex;

    protected TwoTextBinding(final Object o, final View view, final int n, final TextView subtitleView, final TextView titleView) {
        super(o, view, n);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setSelectedIndex(final int p0);
}
