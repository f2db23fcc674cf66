/*
 * Binds a collapsing app bar made of an AppBarLayout, a CollapsingToolbarLayout and a Toolbar,
 * plus title, subtitle, footer and action TextViews, all fixed at construction. Title, subtitle,
 * footer and action label text, a collapsed flag and a click listener come in through abstract
 * setters. The static bind methods attach a binding to a root view that is already inflated rather
 * than inflating one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res.LayoutIds;

public abstract class ToolbarBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView actionView;

  @Nullable
  protected String title;

  @Nullable
  protected String subtitle;

  protected boolean collapsed;

  @Nullable
  protected View.OnClickListener clickListener;

  @Nullable
  protected String actionLabel;

  @Nullable
  protected String footer;

  protected ToolbarBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar toolbar, @NonNull TextView footerView, @NonNull TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  public abstract void setTitle(@Nullable String title);
  public abstract void setCollapsed(boolean collapsed);
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setActionLabel(@Nullable String actionLabel);

  public abstract void setFooter(@Nullable String footer);

  @NonNull
  public static ToolbarBinding bind(@NonNull View root) {
    // Passes the default component set through DataBindingUtil, which is null if none was ever
    // set.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /** 不建议使用 **/
  @NonNull
  @Deprecated
  public static ToolbarBinding bind(@NonNull View root, @Nullable Object component) {
    // Hands the root and the toolbar layout id to ViewDataBinding.bind, which builds that layout's
    // binding around the existing views. The cast holds only when that binding is a
    // ToolbarBinding, so root must be the top view of the toolbar layout.
    return (ToolbarBinding) ViewDataBinding.bind(component, root, LayoutIds.toolbar);
  }
}
