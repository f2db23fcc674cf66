/*
 * Binds a screen made of a CoordinatorLayout root and one RecyclerView, both fixed at
 * construction. Its state is a title, an optional AppBaseCallbacks item and three flags for
 * loading, refreshing and empty, each pushed in through an abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.AppBaseCallbacks;

public abstract class CoordinatorListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;
  @NonNull
  public final RecyclerView listView;

  @Nullable
  protected String title;

  @Nullable
  protected AppBaseCallbacks item;

  /**
   * Refreshing and loading are separate flags, so an implementation can show either state alone or
   * both at once.
   */
  protected boolean refreshing;

  protected boolean loading;

  protected boolean empty;

  protected CoordinatorListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setItem(@Nullable AppBaseCallbacks item);

  public abstract void setLoading(boolean loading);

  public abstract void setRefreshing(boolean refreshing);

  public abstract void setEmpty(boolean empty);
}
