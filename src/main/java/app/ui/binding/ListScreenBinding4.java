/*
 * Declares the views and layout variables of a data-bound screen layout. The views are a
 * coordinator, a title text, a recycler list, a retry button and an empty-state text. The
 * variables are visibility, loading, code, hero title, subtitle, title and a studio-name listener.
 * A concrete subclass supplies every setter. This class itself only keeps the view references,
 * after handing the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.StudioNameListener;

public abstract class ListScreenBinding4 extends ViewDataBinding {

  public final CoordinatorLayout coordinator;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final Button retryButton;

  public final TextView titleText;

  /**
   * These fields hold the current values of the layout variables, and the matching abstract
   * setters write them.
   */
  protected boolean visible;

  protected boolean loading;

  protected String code;

  protected String heroTitle;

  protected StudioNameListener item;

  protected String subtitle;

  protected String title;

  /**
   * The views arrive in the order title, list, retry button, empty text, coordinator, which is not
   * the order of the fields, so callers must pass them in this order.
   */
  protected ListScreenBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerView, Button retryButton, TextView emptyText,
      CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.emptyText = emptyText;
    this.coordinator = coordinator;
  }

  public abstract void setVisible(boolean visible);

  public abstract void setLoading(boolean loading);

  public abstract void setCode(String code);

  public abstract void setHeroTitle(String heroTitle);

  public abstract void setItem(StudioNameListener item);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);
}
