/*
 * Abstract data binding for a title, a progress bar, an icon and a detail text view. It has title,
 * subtitle and enabled variables that a concrete subclass receives through its three abstract
 * setters, and the constructor only stores the four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    protected String title;
    protected boolean enabled;
    protected String subtitle;
    public final TextView detailView;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    protected boolean mEnabled;
    protected String mSubtitle;
    protected String mTitle;

    protected ProgressBinding(final Object o, final View view, final int n, final TextView titleView, final ProgressBar progressBar, final ImageView iconView, final TextView detailView) {
        super(o, view, n);
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.detailView = detailView;
    }

    /**
     * Enabled is a primitive boolean, so unlike the two string variables it cannot be null.
     */
    public abstract void setEnabled(final boolean p0);

    public abstract void setSubtitle(final String p0);

    public abstract void setTitle(final String p0);
}
