/*
 * Abstract data-binding holder for a login form: a subclass passes in the submit button, progress
 * bar, text input and its layout, icon and message views, kept in public final fields, and
 * implements setters for loading, visible, error message and enabled state. Two plain getters
 * return the stored error message and enabled state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding2 extends ViewDataBinding {
    /**
     * Boolean fields stay false until a setter writes them; getEnabledState returns this field,
     * separate from the enabled field below.
     */
    protected boolean enabledState;
  protected boolean loading;

  protected String errorMessage;

  protected boolean enabled;

  protected boolean visible;

  public final Button submitButton;

  public final ProgressBar progressBar;

  public final TextInputEditText inputEditText;

  public final TextInputLayout inputLayout;

  public final ImageView iconImage;

  public final TextView messageText;

  protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ProgressBar progressBar, TextInputEditText inputEditText,
      TextInputLayout inputLayout, ImageView iconImage, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setVisible(boolean visible);

  public abstract void setErrorMessage(String errorMessage);

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * The setter writes the enabledState field.
   */
  public abstract void setEnabledState(boolean enabled);

  public boolean getEnabledState() {
    return enabledState;
  }
}
