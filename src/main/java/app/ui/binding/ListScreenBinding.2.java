package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.StudioNameListener;

/**
 * Abstract data-binding base class for a list screen; concrete subclasses implement the variable
 * setters and the binding logic.
 */
public abstract class ListScreenBinding extends ViewDataBinding {

  public final CoordinatorLayout coordinator;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final Button retryButton;

  public final TextView titleText;

  /**
   * The m-prefixed fields hold the current values of the layout variables, and the matching
   * abstract setters write them.
   */
  protected boolean mVisible;

  protected boolean mLoading;

  protected String mCode;

  protected String mLabel;

  protected StudioNameListener mItem;

  protected String mSubtitle;

  protected String mTitle;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setLabel(String label);

  public abstract void setItem(StudioNameListener item);

  public abstract void setSubtitle(String subtitle);

  public abstract void setTitle(String title);
}
