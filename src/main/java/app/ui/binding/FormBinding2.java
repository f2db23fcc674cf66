/*
 * Abstract data-binding class for a form layout: it keeps final references to six views plus a
 * ConstraintLayout container, along with four bindable variables, while a concrete subclass
 * implements the setters and the binding pass. The view fields are assigned once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Account;
import app.model.FormActions;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.Refreshable;
import com.cyvator.xpass.common.CommonImageView;

public abstract class FormBinding2 extends ViewDataBinding {
  @NonNull
  public final CommonImageView avatarView;

  @NonNull
  public final CommonImageView iconView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button submitButton;

  /**
   * Protected so the implementing subclass can read the current values when it writes the views;
   * each abstract setter below is expected to fill one of these fields.
   */
  @Bindable
  protected FormActions mProfile;

  @Bindable
  protected Account mAccount;

  @Bindable
  protected Refreshable mNavigator;

  /**
   * A primitive, so it reads false until setEnabled is called.
   */
  @Bindable
  protected boolean mEnabled;

  @NonNull
  public final ConstraintLayout container;

  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CommonImageView avatarView, CommonImageView iconView, TextInputEditText inputField,
      TextInputLayout inputLayout, TextView label, Button submitButton,
      ConstraintLayout container) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.iconView = iconView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.label = label;
    this.submitButton = submitButton;
    this.container = container;
  }

  public abstract void setProfile(@Nullable FormActions profile);

  public abstract void setAccount(@Nullable Account account);

  public abstract void setNavigator(@Nullable Refreshable navigator);

  public abstract void setEnabled(boolean enabled);
}
