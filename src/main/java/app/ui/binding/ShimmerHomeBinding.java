/*
 * Abstract data-binding base for a home screen. It combines a collapsing app bar with a hero image
 * and texts, a RecyclerView, a shimmer placeholder, a floating action button, a divider, and two
 * included bindings for a header and an error state. It declares setters for two models, text
 * values, a hero image URL and three boolean flags. The matching protected fields are declared
 * here, but nothing in this class assigns or reads them, leaving that to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyvator.core.FavoriteState;

import app.fragments.SaveListener;

public abstract class ShimmerHomeBinding extends ViewDataBinding {

    /**
     * This and errorBinding are included layouts' binding objects, not views; their views are
     * reached through their own fields.
     */
    @NonNull
    public final ToolbarBinding5 headerBinding;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final BaseScreenBinding errorBinding;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final ImageView heroImage;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View divider;

    protected ShimmerHomeBinding(Object component, View root, int index,
                                 AppBarLayout appBar,
                                 ToolbarBinding5 headerBinding,
                                 CollapsingToolbarLayout toolbarLayout,
                                 BaseScreenBinding errorBinding,
                                 FloatingActionButton fab,
                                 ImageView heroImage,
                                 TextView titleView, TextView subtitleView,
                                 RecyclerView recyclerView,
                                 CoordinatorLayout container,
                                 ShimmerFrameLayout shimmerLayout,
                                 View divider) {
        super(component, root, index);
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.collapsingToolbar = toolbarLayout;
        this.errorBinding = errorBinding;
        this.fab = fab;
        this.heroImage = heroImage;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = container;
        this.shimmerLayout = shimmerLayout;
        this.divider = divider;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setHome(@Nullable FavoriteState model);

    public abstract void setProfile(SaveListener profileModel);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setHeroUrl(String heroUrl);

    public abstract void setShowRefresh(boolean showRefresh);

    public abstract void setShowShimmer(boolean showShimmer);

    public abstract void setShowFab(boolean showFab);

    @Nullable
    protected FavoriteState homeModel;
    /**
     * Nullable like homeModel, even though the setProfile parameter carries no annotation.
     */
    @Nullable
    protected SaveListener profileModel;
    protected boolean expanded;
    protected String title;
    protected String subtitle;
    protected String heroUrl;
    /**
     * These booleans start false until a subclass stores values passed to their setters.
     */
    protected boolean showRefresh;
    protected boolean showFab;
    protected boolean showShimmer;
}
