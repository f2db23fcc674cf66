/*
 * Holds the views of a list screen: an action button, a RecyclerView, an empty-state text view and
 * the root ConstraintLayout. It also holds two model fields that subclasses set through the
 * abstract setters and bind. The view references are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import booking.viewmodel.ClassStatusViewModel;
import app.home3.HomeActionView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Kept for subclasses to read when binding; this class only declares these fields.
   */
  protected ClassStatusViewModel primaryModel;

  protected HomeActionView secondaryModel;

  protected RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount,
      @NonNull Button actionButton, @NonNull RecyclerView itemList,
      @NonNull TextView emptyView, @NonNull ConstraintLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.emptyView = emptyView;
    this.rootLayout = rootLayout;
  }

  public abstract void setSecondaryModel(HomeActionView model);

  public abstract void setPrimaryModel(@Nullable ClassStatusViewModel model);
}
