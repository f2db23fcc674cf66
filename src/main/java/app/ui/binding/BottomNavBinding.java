/*
 * Binds a layout holding a BottomNavigationView, a divider view and a ConstraintLayout root,
 * keeping the three views in final fields fixed at construction. The selected tab index and the
 * expanded, nav-shown and badge-shown flags come in through abstract setters for a concrete
 * binding to apply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected boolean expanded;

  protected boolean showNav;

  protected boolean showBadge;

  protected int selectedTab;

  protected BottomNavBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull BottomNavigationView navView, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navView = navView;
    this.divider = divider;
    this.rootLayout = rootLayout;
  }

  /**
   * Takes a plain tab index with no range check at this level, so the implementation decides what
   * an out-of-range value does.
   */
  public abstract void setSelectedTab(int selectedTab);

  public abstract void setShowNav(boolean showNav);

  public abstract void setShowBadge(boolean showBadge);

  public abstract void setExpanded(boolean expanded);
}
