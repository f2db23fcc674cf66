/*
 * Declares the abstract data-binding base for a billing details form with four included
 * input-field bindings, a checkbox, a text input, a label, an error text and a submit button. The
 * constructor stores the inflated views and the include bindings in final fields. The concrete
 * subclass implements the setters for the required flag, the hint, the BillingDetailsListener form
 * model and the CardDetailsViewModel field model. It then writes them into the views during its
 * binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.billing.form.BillingDetailsListener;
import app.billing.form.CardDetailsViewModel;

public abstract class TextInputFormBinding extends ViewDataBinding {
    protected java.lang.String mHint;
    protected BillingDetailsListener mFormModel;
    protected boolean mRequiredFlag;
    protected app.billing.form.CardDetailsViewModel mFieldModel;
    protected boolean mEnabledFlag;
  /**
   * These are bindings of included layouts rather than views; the subclass runs their bindings
   * together with its own.
   */
  @NonNull
  public final InputFieldBinding3 firstField;

  @NonNull
  public final InputFieldBinding3 secondField;

  @NonNull
  public final InputFieldBinding3 thirdField;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CoordinatorLayout formContainer;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final InputFieldBinding3 fourthField;

  @Bindable
  protected boolean requiredFlag;

  @Bindable
  protected boolean enabledFlag;

  @Bindable
  protected String hintText;

  @Bindable
  protected BillingDetailsListener formModel;

  @Bindable
  protected CardDetailsViewModel fieldModel;

  /**
   * Field order follows the parameters; the fourth field binding is passed last, after the submit
   * button.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputFieldBinding3 firstField, InputFieldBinding3 secondField,
      InputFieldBinding3 thirdField, CheckBox checkBox, CoordinatorLayout formContainer,
      TextInputEditText inputEditText, TextInputLayout inputLayout, TextView labelText,
      TextView errorText, Button submitButton, InputFieldBinding3 fourthField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.checkBox = checkBox;
    this.formContainer = formContainer;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.fourthField = fourthField;
  }

  /**
   * Implemented by the concrete binding, which stores the value, marks it dirty and requests a
   * rebind.
   */
  public abstract void setRequired(boolean required);

  public abstract void setHint(String hint);

  public abstract void setFormModel(BillingDetailsListener formModel);

  public abstract void setFieldModel(CardDetailsViewModel fieldModel);

}
