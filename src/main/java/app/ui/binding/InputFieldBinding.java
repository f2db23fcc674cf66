/*
 * Binds a Material text field, a TextInputEditText inside its TextInputLayout, driven by an
 * optional ValidatedTextField item set through an abstract setter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.ValidatedTextField;

public abstract class InputFieldBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText inputView;

  /**
   * The layout is kept apart from the edit text because a Material field shows its hint and error
   * text on the TextInputLayout, not on the edit text.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @Nullable
  protected ValidatedTextField item;

  protected InputFieldBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextInputEditText inputView,
      @NonNull TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.inputLayout = inputLayout;
  }

  public abstract void setItem(@Nullable ValidatedTextField item);

  /** The input view, under the name the redeem form reads it by. */
  @NonNull
  public TextInputEditText getTextField() {
    return inputView;
  }
}
