/*
 * Declares the views and included bindings of a list screen, plus the variables a concrete binding
 * binds to them. Subclasses pass already-mapped views to the constructor, which stores them in
 * public final fields. Each abstract setter is left for a subclass to store its value in the
 * matching protected field, and only visible has a getter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.booking2.FilterListener;
import app.booking2.ScheduleTab;
import app.booking2.StudioListView;
import app.fragments.ClassActions;

import com.cyvator.widget.PullRefreshLayout;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  /**
   * Included layouts appear as their own binding objects and views as their widget types; all are
   * fixed once the constructor returns.
   */
  public final BaseScreenBinding errorRetry;

  public final ProgressStateBinding toolbarLayout;

  public final ImageView headerImage;

  public final RecyclerView recycler;

  public final TextView titleText;

  public final TextView subtitleText;

  public final PullRefreshLayout refreshLayout;

  public final RadioPairBinding2 contentBinding;

  public final View footer;

  public final ClickBinding emptyBinding;

  public final ViewPager2 pager;

  /**
   * Variable values stay protected so concrete subclasses can write them in setters and read them
   * when binding views.
   */
  protected int pageIndex;

  protected FilterListener filter;

  protected boolean loading;

  protected boolean empty;

  protected String query;

  protected boolean expanded;

  protected ScheduleTab item;

  protected boolean visible;

  protected StudioListView sorter;

  protected ClassActions summary;

  protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      BaseScreenBinding errorRetry, ProgressStateBinding toolbarLayout, ImageView headerImage,
      RecyclerView recycler, TextView titleText, TextView subtitleText,
      PullRefreshLayout refreshLayout, RadioPairBinding2 contentBinding, View footer,
      ClickBinding emptyBinding, ViewPager2 pager) {
    // The local field count sizes the base class's table of observed objects, so it must cover
    // every local field id a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorRetry = errorRetry;
    this.toolbarLayout = toolbarLayout;
    this.headerImage = headerImage;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.contentBinding = contentBinding;
    this.footer = footer;
    this.emptyBinding = emptyBinding;
    this.pager = pager;
  }

  public abstract void setPageIndex(int pageIndex);

  public abstract void setFilter(FilterListener filter);

  public abstract void setLoading(boolean loading);

  public abstract void setEmpty(boolean empty);

  public abstract void setQuery(String query);

  public abstract void setExpanded(boolean expanded);

  public abstract void setItem(ScheduleTab item);

  /**
   * Returns the last value stored by a subclass's setVisible, and false until one is stored.
   */
  public boolean isVisible() {
    return visible;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setSorter(StudioListView sorter);

  public abstract void setSummary(ClassActions summary);
}
