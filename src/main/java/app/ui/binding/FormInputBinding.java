/*
 * Abstract binding for a form layout with email and password inputs, their layouts and helper
 * texts, a remember checkbox, the forgotText view, a submit button and five included input-field
 * bindings. It also keeps protected slots for a listener, a view model, a hint string and a
 * loading flag. A concrete subclass sets these through its four abstract setters and maps them
 * onto the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.form.BankingDetailsListener;
import app.billing.form.BankingDetailsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormInputBinding extends ViewDataBinding {

  public final Button submitButton;

  public final CheckBox rememberCheckBox;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final TextView emailHelper;

  public final TextView passwordHelper;

  public final TextView forgotText;

  public final CoordinatorLayout rootCoordinator;

  /**
   * The five included bindings share one type, so they differ only by which child binding is
   * passed in each constructor position.
   */
  public final InputFieldBinding3 includedField;

  public final InputFieldBinding3 includedField2;

  public final InputFieldBinding3 includedField3;

  public final InputFieldBinding3 includedField4;

  public final InputFieldBinding3 includedField5;

  protected BankingDetailsListener formState;

  protected BankingDetailsViewModel validationState;

  protected String hint;

  /**
   * As a primitive, loading starts as false until setLoading runs, while the reference slots start
   * as null.
   */
  protected boolean loading;

  /**
   * The parameter order mixes included bindings with plain views. The coordinator is passed as
   * root but kept in rootCoordinator. Reordering the parameters means updating every caller of
   * this constructor to match.
   */
  protected FormInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, InputFieldBinding3 includedField,
      TextInputEditText emailInput, TextInputLayout emailLayout,
      TextView emailHelper, CheckBox rememberCheckBox,
      InputFieldBinding3 includedField2, CoordinatorLayout root,
      TextInputEditText passwordInput, TextInputLayout passwordLayout,
      TextView passwordHelper, TextView forgotText,
      InputFieldBinding3 includedField3, InputFieldBinding3 includedField4,
      Button submitButton, InputFieldBinding3 includedField5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedField = includedField;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.emailHelper = emailHelper;
    this.rememberCheckBox = rememberCheckBox;
    this.includedField2 = includedField2;
    this.rootCoordinator = root;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordHelper = passwordHelper;
    this.forgotText = forgotText;
    this.includedField3 = includedField3;
    this.includedField4 = includedField4;
    this.submitButton = submitButton;
    this.includedField5 = includedField5;
  }

  public abstract void setHint(String hint);

  public abstract void setFormState(BankingDetailsListener formState);

  public abstract void setLoading(boolean loading);

  public abstract void setValidationState(
      BankingDetailsViewModel validationState);
}
