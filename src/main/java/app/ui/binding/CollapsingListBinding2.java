/*
 * Declares an abstract data binding for a screen made of an app bar with a collapsing toolbar, a
 * header image, a list and an included error-retry layout. Each view is exposed as a final field,
 * and the class holds two bound variables whose setters a concrete subclass must implement.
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

import app.classdetail.BookingStatusViewModel;
import app.classdetail.ClassDetailCallbacks;

public abstract class CollapsingListBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ToolbarBinding5 toolbarInclude;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final BaseScreenBinding errorRetryLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Kept for the implementing subclass to read when it binds; both stay null until a value is
     * set.
     */
    protected BookingStatusViewModel toolbarState;

    protected ClassDetailCallbacks contentState;

    /**
     * The views arrive already found and cast by the subclass. localFieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass may register.
     */
    protected CollapsingListBinding2(Object bindingComponent, View root
        , int localFieldCount
        , AppBarLayout appBar
        , ToolbarBinding5 toolbarInclude
        , CollapsingToolbarLayout collapsingToolbar
        , BaseScreenBinding errorRetryLayout
        , ImageView headerImage
        , RecyclerView recyclerView
        , CoordinatorLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbarInclude = toolbarInclude;
        this.collapsingToolbar = collapsingToolbar;
        this.errorRetryLayout = errorRetryLayout;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Null is allowed for both variables; what a null value shows on screen is decided by the
     * implementing subclass.
     */
    public abstract void setToolbarState(@Nullable BookingStatusViewModel toolbarState);

    public abstract void setContentState(@Nullable ClassDetailCallbacks contentState);
}
