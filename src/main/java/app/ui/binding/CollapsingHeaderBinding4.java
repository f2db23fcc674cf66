/*
 * Base binding for a collapsing app-bar header. It keeps the AppBarLayout, the
 * CollapsingToolbarLayout, the Toolbar and a title TextView, and declares four nullable variables
 * that are set through abstract setters. Only the title has a dedicated text view field here;
 * where subtitle and description appear is up to the concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding4 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;


    @Nullable
    protected String title;

    @Nullable
    protected View.OnClickListener navigationListener;

    @Nullable
    protected String subtitle;

    @Nullable
    protected String description;

    /**
     * Stores the four views exactly as given; the subclass passes them already resolved from its
     * layout.
     */
    protected CollapsingHeaderBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , Toolbar toolbar
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setNavigationListener(@Nullable View.OnClickListener navigationListener);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setDescription(@Nullable String description);
}
