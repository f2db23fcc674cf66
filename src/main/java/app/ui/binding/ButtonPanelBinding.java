/*
 * Declares the abstract data-binding base for a panel holding a message text, a positive and a
 * negative button, an icon and a constraint layout. The constructor receives views that are
 * already inflated and keeps them in final fields. A concrete subclass implements the three
 * setters that push a callbacks object and two Boolean flags into the layout. The getters read the
 * m-prefixed fields, and nothing in this class writes them, so a getter returns a value only after
 * subclass code stores one there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ScreenCallbacks;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    protected app.callbacks.ScreenCallbacks mItemModel;
    protected Boolean mPrimary;
    protected Boolean mSecondary;
  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout panelLayout;

  @Bindable
  protected Boolean primaryFlag;

  @Bindable
  protected Boolean secondaryFlag;

  @Bindable
  protected ScreenCallbacks itemModel;

  protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, Button positiveButton, Button negativeButton, ImageView iconView,
      ConstraintLayout panelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.iconView = iconView;
    this.panelLayout = panelLayout;
  }

  /**
   * Returns mPrimary, which is a boxed Boolean and so may be null until a setter stores a value.
   */
  public Boolean getPrimary() {
    return mPrimary;
  }

  public Boolean getSecondary() {
    return mSecondary;
  }

  public ScreenCallbacks getItemModel() {
    return mItemModel;
  }

  /**
   * Implemented by the concrete binding, which also schedules a rebind so the layout reflects the
   * new value.
   */
  public abstract void setPrimary(Boolean primary);

  public abstract void setSecondary(Boolean secondary);

  public abstract void setItemModel(ScreenCallbacks itemModel);

}
