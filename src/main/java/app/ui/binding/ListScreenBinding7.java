/*
 * Abstract data binding base for a list screen. It holds final references to the screen's views,
 * among them a RecyclerView, a loading bar, empty and error Group views, and two nested bindings,
 * toolbarLayout and searchBar. Subclasses supply the three abstract view model setters and the
 * binding logic. The fields user, progress and stats share types with the filter, items and list
 * view models but have no setters here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.ChallengeCenterRoute;
import app.challenge.ChallengeCenterListener;
import app.challenges.ChallengeCenterTab;

public abstract class ListScreenBinding7 extends ViewDataBinding {
    protected ChallengeCenterRoute user;
    protected ChallengeCenterTab progress;
    protected ChallengeCenterListener stats;
    public final ImageView emptyImage;
    public final Group emptyGroup;
    public final TextView emptyText;
    public final FrameLayout contentFrame;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final Group errorGroup;
    public final BaseScreenBinding toolbarLayout;
    public final View footerDivider;
    public final View dividerView;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final StatsBinding searchBar;
    protected ChallengeCenterListener filterViewModel;

    public abstract void setFilterViewModel(ChallengeCenterListener challengeCenterListener);

    protected ChallengeCenterRoute itemsViewModel;

    public abstract void setItemsViewModel(ChallengeCenterRoute challengeCenterRoute);

    protected ChallengeCenterTab listViewModel;

    public abstract void setListViewModel(ChallengeCenterTab challengeCenterTab);

    /**
     * Views arrive in an order unlike the field declarations, and each is stored in the field of
     * the same name. The Group views show or hide all the views they reference together.
     */
    protected ListScreenBinding7(Object bindingComponent, View root, int localFieldCount, ImageView emptyImage, RecyclerView recyclerView, TextView emptyText, Group emptyGroup, TextView titleText, BaseScreenBinding toolbarLayout, View dividerView, ProgressBar loadingBar, View footerDivider, Group errorGroup, FrameLayout contentFrame, ConstraintLayout rootLayout, StatsBinding searchBar, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.emptyGroup = emptyGroup;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
        this.dividerView = dividerView;
        this.loadingBar = loadingBar;
        this.footerDivider = footerDivider;
        this.errorGroup = errorGroup;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
        this.countText = countText;
    }
}
