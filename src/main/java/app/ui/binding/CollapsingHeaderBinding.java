/*
 * Abstract data-binding base for a collapsing app-bar header with a toolbar and three text views.
 * It declares setters for several strings, a collapsed flag and two click listeners. The protected
 * fields named after those setters are declared here, but only subclasses assign or read them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;

    /**
     * Parameters come in a different order from the fields: appBar first, then the three texts,
     * then the collapsing layout and the toolbar. None of them is null-checked here.
     */
    protected CollapsingHeaderBinding(Object component, View root, int index, AppBarLayout appBar, TextView titleView, TextView subtitleView, TextView hintView, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar) {
        super(component, root, index);
        this.appBar = appBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(String title);

    public abstract void setCollapsed(boolean collapsed);

    public abstract void setPrimaryClick(View.OnClickListener listener);

    public abstract void setSecondaryClick(View.OnClickListener listener);

    public abstract void setSubtitle(String subtitle);

    public abstract void setActionLabel(String actionLabel);

    public abstract void setHeroTitle(String heroTitle);

    public abstract void setFooter(String footer);

    protected String title;
    protected View.OnClickListener primaryClick;
    protected View.OnClickListener secondaryClick;
    protected boolean collapsed;
    protected String subtitle;
    protected String actionLabel;
    protected String heroTitle;
    protected String footer;
}
