/*
 * Abstract data-binding base for a profile screen. It exposes a coordinator layout and a list as
 * final views. It also declares seven variables, each with an abstract setter that subclasses
 * implement: title, header and footer visibility, expanded, selected, loading, and a
 * LoadingStateListener profile.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.LoadingStateListener;

public abstract class ProfileBaseBinding extends androidx.databinding.ViewDataBinding {
  public final CoordinatorLayout coordinator;

  public final RecyclerView list;

  protected String title;

  protected boolean showHeader;

  protected boolean showFooter;

  protected boolean expanded;

  protected boolean selected;

  protected LoadingStateListener profile;

  protected boolean loading;

  protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.list = list;
  }

  public abstract void setTitle(String title);

  public abstract void setShowHeader(boolean showHeader);

  public abstract void setShowFooter(boolean showFooter);

  public abstract void setExpanded(boolean expanded);

  public abstract void setSelected(boolean selected);

  public abstract void setLoading(boolean loading);

  public abstract void setProfile(LoadingStateListener profile);
}
