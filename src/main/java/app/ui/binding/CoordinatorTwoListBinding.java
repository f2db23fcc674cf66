/*
 * Binds a CoordinatorLayout screen with two RecyclerViews and a TextView for the empty state, all
 * held in final fields from construction. Only loading and refreshing are exposed as variables,
 * through abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CoordinatorTwoListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final TextView emptyView;
  @NonNull
  public final RecyclerView primaryList;
  @NonNull
  public final RecyclerView secondaryList;

  protected boolean refreshing;

  protected boolean loading;

  /**
   * Expects the empty view, then the primary list, then the secondary list; both lists are
   * RecyclerViews, so swapping them compiles but binds the wrong one.
   */
  protected CoordinatorTwoListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CoordinatorLayout rootLayout, @NonNull TextView emptyView,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  public abstract void setLoading(boolean loading);
  public abstract void setRefreshing(boolean refreshing);
}
