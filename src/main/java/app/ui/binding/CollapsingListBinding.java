/*
 * Declares the view references for a list screen inside a collapsing app bar with a shimmer
 * placeholder, plus a header model and a footer model that concrete subclasses bind. The
 * constructor only stores the ten views it receives. No dirty tracking or view updates happen
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import studio.beldania.ElriFenView;
import studio.beldania.ElriFenViewState;

public abstract class CollapsingListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Two pairs of protected fields share types: mHeader and headerModel hold an ElriFenViewState,
     * and mFooter and footerModel hold an ElriFenView. This class writes none of them, so the
     * subclass decides which pair its setters fill.
     */
    protected ElriFenViewState mHeader;
    protected ElriFenView mFooter;

    public final AppBarLayout appBar;
    /**
     * This is the binding of an included layout rather than a plain view, so its own variables and
     * pending bindings belong to it.
     */
    public final ToolbarBinding5 contentBinding;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView backdropImage;
    public final RecyclerView listView;
    public final CoordinatorLayout coordinatorLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    protected ElriFenViewState headerModel;
    protected ElriFenView footerModel;

    protected CollapsingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ToolbarBinding5 contentBinding, CollapsingToolbarLayout collapsingToolbar
        , ImageView backdropImage, RecyclerView listView, CoordinatorLayout coordinatorLayout
        , ShimmerFrameLayout shimmerLayout, View divider, TextView titleText, TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentBinding = contentBinding;
        this.collapsingToolbar = collapsingToolbar;
        this.backdropImage = backdropImage;
        this.listView = listView;
        this.coordinatorLayout = coordinatorLayout;
        this.shimmerLayout = shimmerLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * The footer setter takes a ElriFenView and the header setter a ElriFenViewState.
     */
    public abstract void setFooter(ElriFenView model);
    public abstract void setHeader(ElriFenViewState model);
}
