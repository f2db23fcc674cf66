/*
 * Abstract data-binding base for a screen with a collapsing app bar over a RecyclerView, plus an
 * included header binding, an included error binding and an image. It exposes these views as
 * public final fields and declares setters for a list model, an expanded state and a loading flag,
 * which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.rewards3.PointsHost;

public abstract class AppBarListBinding extends ViewDataBinding {
    /**
     * These two fields and title and subtitle below have no setters here; subclasses decide
     * whether and how they are filled.
     */
    protected String imageUrl;
    protected String errorMessage;

    @NonNull
    public final ToolbarBinding5 headerBinding;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final BaseScreenBinding errorBinding;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments are not in field order: appBar comes before headerBinding, toolbarLayout is stored
     * as collapsingToolbar and container as coordinatorLayout. Callers must pass views in this
     * parameter order.
     */
    protected AppBarListBinding(Object component, View root, int index,
                                AppBarLayout appBar,
                                ToolbarBinding5 headerBinding,
                                CollapsingToolbarLayout toolbarLayout,
                                BaseScreenBinding errorBinding,
                                ImageView imageView,
                                CoordinatorLayout container,
                                RecyclerView recyclerView) {
        super(component, root, index);
        this.appBar = appBar;
        this.headerBinding = headerBinding;
        this.collapsingToolbar = toolbarLayout;
        this.errorBinding = errorBinding;
        this.imageView = imageView;
        this.coordinatorLayout = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setListModel(PointsHost model);

    public abstract void setExpanded(boolean expanded);

    public abstract void setLoading(boolean loading);

    /**
     * May be null, for example before any subclass assigns it, so code reading it must check
     * first.
     */
    @Nullable
    protected PointsHost listModel;
    protected boolean expanded;
    protected String title;
    protected String subtitle;
    protected boolean loading;
}
