/*
 * Declares the abstract data-binding base for a screen with a collapsing app bar, a backdrop
 * image, a list and two included layouts. The constructor stores the inflated views and the
 * bindings of the two includes. The concrete subclass implements the setters for the expanded
 * flag, the toolbar flag and the PointsHost header model. Each @Bindable field has a separate
 * m-prefixed field of the same type, and the subclass decides which of them it writes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.rewards3.PointsHost;

public abstract class CollapsingBarBinding extends ViewDataBinding {
    /**
     * Protected state that the concrete subclass reads and writes; nothing in this class touches
     * it.
     */
    protected PointsHost mHeaderModel;
    protected boolean mExpandedFlag;
    protected boolean mToolbarFlag;
    protected String mTitleText;
    protected String mSubtitleText;
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Binding of an included layout, not a plain view; its own bindings run through the subclass.
   */
  @NonNull
  public final ToolbarBinding5 contentBinding;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Also the binding of an included layout, which the subclass runs together with its own
   * bindings.
   */
  @NonNull
  public final BaseScreenBinding headerBinding;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView itemList;

  @Bindable
  protected boolean expandedFlag;

  @Bindable
  protected String titleText;

  @Bindable
  protected String subtitleText;

  @Bindable
  protected boolean toolbarFlag;

  @Bindable
  protected PointsHost headerModel;

  protected CollapsingBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ToolbarBinding5 contentBinding,
      CollapsingToolbarLayout collapsingToolbar, BaseScreenBinding headerBinding,
      ImageView backdropImage, CoordinatorLayout coordinator, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentBinding = contentBinding;
    this.collapsingToolbar = collapsingToolbar;
    this.headerBinding = headerBinding;
    this.backdropImage = backdropImage;
    this.coordinator = coordinator;
    this.itemList = itemList;
  }

  /**
   * Implemented by the concrete binding, which stores the flag, marks it dirty and requests a
   * rebind.
   */
  public abstract void setExpanded(boolean expanded);

  public abstract void setToolbarVisible(boolean toolbarVisible);

  /**
   * Takes the header's model object; null is not rejected at this level.
   */
  public abstract void setHeaderModel(PointsHost headerModel);

}
