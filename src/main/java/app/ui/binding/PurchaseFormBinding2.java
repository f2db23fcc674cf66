/*
 * Binds a payment details form (an app bar include, four text-input includes, a checkbox, a label,
 * a progress bar and a submit button) to a card details view model and a form listener.
 * setFieldModel registers the view model as observed field 0, and executeBindings in turn
 * registers four of its text fields as fields 1, 3, 4 and 8, so changes in any of them return
 * through onFieldChange as dirty bits. executeBindings first reads every needed model value, then
 * writes views under their bit masks, then flushes the five contained bindings. Clicks on the
 * header navigation and the submit button are routed by callback id to the form listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.billing.form.BillingDetailsListener;
import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class PurchaseFormBinding2 extends TextInputFormBinding implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: the include under slot 1 fills slot 7 with the app bar binding, and the four
    // includes of the same input layout under slot 2 fill slots 8 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, 
        new String[] {"layout_purchase_appbar"},
        new int[] {7},
        new int[] {LayoutIds.layout_purchase_appbar});
    sIncludes.setIncludes(2, 
        new String[] {"part_input_text", "part_input_text", "part_input_text", "part_input_text"},
        new int[] {8, 9, 10, 11},
        new int[] {LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text});
    // Views found by resource id land in slots 12 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.check_box_agree, 12);
    sViewsWithIds.put(ResourceIds.choice_menu_country, 13);
    sViewsWithIds.put(ResourceIds.label_checkbox, 14);
  }
  // views
  private final android.widget.FrameLayout mboundView0;
  private final app.ui.binding.CollapsingHeaderBinding4 headerBinding;
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
  private final android.widget.ProgressBar mboundView6;
  // listeners
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback1;

  public PurchaseFormBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private PurchaseFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 9 matches cases 0 to 8 of onFieldChange.
    super(bindingComponent, root, 9
        , (app.ui.binding.InputFieldBinding3) bindings[10]
        , (app.ui.binding.InputFieldBinding3) bindings[9]
        , (app.ui.binding.InputFieldBinding3) bindings[8]
        , (android.widget.CheckBox) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.Button) bindings[5]
        , (app.ui.binding.InputFieldBinding3) bindings[11]
        );
    // executeBindings calls setViewEnabled on mBindingComponent, so a missing component is
    // rejected now rather than on the first bind.
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    // Each input include and the header are registered as contained by this binding, and
    // invalidateAll, hasPendingBindings and executeBindings each cover all five.
    setContainedBinding(this.firstField);
    setContainedBinding(this.secondField);
    setContainedBinding(this.thirdField);
    this.checkBox.setTag(null);
    this.formContainer.setTag(null);
    this.labelText.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The app bar include from slot 7 is held in a field of this class and is not passed to the
    // parent constructor.
    this.headerBinding = (app.ui.binding.CollapsingHeaderBinding4) bindings[7];
    setContainedBinding(this.headerBinding);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView6 = (android.widget.ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    this.submitButton.setTag(null);
    setContainedBinding(this.fourthField);
    setRootTag(root);
    // listeners
    mCallback2 = new app.callback.ItemClickListener(this, 2);
    mCallback1 = new app.callback.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100000 is part of every view mask in executeBindings, so this forces a full pass; each
        // contained binding is invalidated too.
        mDirtyFlags = 0x100000L;
    }
    headerBinding.invalidateAll();
    thirdField.invalidateAll();
    secondField.invalidateAll();
    firstField.invalidateAll();
    fourthField.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any contained binding also counts, since executeBindings flushes all five.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    if (thirdField.hasPendingBindings()) {
        return true;
    }
    if (secondField.hasPendingBindings()) {
        return true;
    }
    if (firstField.hasPendingBindings()) {
        return true;
    }
    if (fourthField.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map as follows: 0 is the view model; 1, 3, 4 and 8 are its text fields; 2, 5, 6
    // and 7 are the contained input bindings.
    switch (localFieldId) {
      case 0 :
        return onChangeFormModel((app.billing.form.CardDetailsViewModel) object, fieldId);
      case 1 :
        return onChangeFormModelNameField((com.cyvator.core.ValidatedTextField) object, fieldId);
      case 2 :
        return onChangeThirdField((app.ui.binding.InputFieldBinding3) object, fieldId);
      case 3 :
        return onChangeFormModelAccountField((com.cyvator.core.ValidatedTextField) object, fieldId);
      case 4 :
        return onChangeFormModelConfirmEmailField((com.cyvator.core.ValidatedTextField) object, fieldId);
      case 5 :
        return onChangeFourthField((app.ui.binding.InputFieldBinding3) object, fieldId);
      case 6 :
        return onChangeFirstField((app.ui.binding.InputFieldBinding3) object, fieldId);
      case 7 :
        return onChangeSecondField((app.ui.binding.InputFieldBinding3) object, fieldId);
      case 8 :
        return onChangeFormModelExpiryField((com.cyvator.core.ValidatedTextField) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFirstField(app.ui.binding.InputFieldBinding3 FirstField, int fieldId) {
    // Only a fieldId of 0 marks the bit and returns true, telling the base class the change
    // matters; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondField(app.ui.binding.InputFieldBinding3 SecondField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdField(app.ui.binding.InputFieldBinding3 ThirdField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormModel(app.billing.form.CardDetailsViewModel FormModel, int fieldId) {
    // fieldId 0 marks the whole model dirty with bit 0x1, which every model-derived mask includes,
    // while the other ids each mark one property. Example: fieldId 357 sets 0x8000, and 0x8000 &
    // 0x108001 is nonzero, so the next pass rereads getRoutingNumber and resets the header
    // subtitle while the text-field masks give 0.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 357) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    else if (fieldId == 371) {
      synchronized(this) {
          mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    else if (fieldId == 66) {
      synchronized(this) {
          mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    else if (fieldId == 81) {
      synchronized(this) {
          mDirtyFlags |= 0x40000L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
          mDirtyFlags |= 0x80000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormModelNameField(com.cyvator.core.ValidatedTextField FormModelNameField, int fieldId) {
    // Set when the name field registered as local field 1 reports a whole-object change; bit 0x2
    // reruns getNameField and thirdField.setValue through mask 0x100003.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormModelAccountField(com.cyvator.core.ValidatedTextField FormModelAccountField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormModelExpiryField(com.cyvator.core.ValidatedTextField FormModelExpiryField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormModelConfirmEmailField(com.cyvator.core.ValidatedTextField FormModelConfirmEmailField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFourthField(app.ui.binding.InputFieldBinding3 FourthField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHint(String Hint) {
    // Bit 0x200 feeds only the header title, through mask 0x100200.
    this.mHint = Hint;
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(94);
    super.requestRebind();
  }
  @Override
  public void setFormModel(BillingDetailsListener FormModel) {
    // Bit 0x2000 is in no mask of executeBindings; the click handlers read mFormModel when
    // clicked, so a new listener is used without rebinding.
    this.mFormModel = FormModel;
    synchronized(this) {
        mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setRequired(boolean Required) {
    // Bit 0x1000 drives both the progress bar visibility and the adapter call on the submit
    // button.
    this.mRequiredFlag = Required;
    synchronized(this) {
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }
  @Override
  public void setFieldModel(app.billing.form.CardDetailsViewModel FieldModel) {
    // Registering the model as local field 0 makes its later property changes arrive in
    // onChangeFormModel.
    updateRegistration(0, FieldModel);
    this.mFieldModel = FieldModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(259);
    super.requestRebind();
  }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg0) {
        switch(callbackId) {
            // Copying mFormModel into a local before the null check keeps a concurrent setter from
            // clearing it between check and call; here the local is typed Refreshable, so
            // onRefresh is called through that type.
            case 1: {
                // localize variables for thread safety
                // formModel
                com.cyvator.core.Refreshable formModel = null;
                // formModel != null
                boolean formModelJavaLangObjectNull = false;
                // formModel
                formModel = mFormModel;
                // formModel != null
                formModelJavaLangObjectNull = (formModel) != (null);
                if (formModelJavaLangObjectNull) {
                    formModel.onRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // formModel
                app.billing.form.BillingDetailsListener formModel = null;
                // formModel != null
                boolean formModelJavaLangObjectNull = false;
                // formModel
                formModel = mFormModel;
                // formModel != null
                formModelJavaLangObjectNull = (formModel) != (null);
                if (formModelJavaLangObjectNull) {
                    formModel.onBillingDetailsChanged();
                }
                break;
            }
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Unknown ids return false and change nothing; the required id needs a non-null Boolean
      // because its value is unboxed.
      if (com.cyvator.BR.hint == variableId) {
          setHint((String) variable);
      } else if (com.cyvator.BR.formModel == variableId) {
          setFormModel((BillingDetailsListener) variable);
      } else if (com.cyvator.BR.required == variableId) {
          setRequired((boolean) variable);
      } else if (com.cyvator.BR.fieldModel == variableId) {
          setFieldModel((app.billing.form.CardDetailsViewModel) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are snapshotted and cleared under the lock; a change made during this pass
        // sets new bits and schedules another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    app.billing.form.CardDetailsViewModel fieldModel = this.mFieldModel;
    java.lang.String hintValue = this.mHint;
    boolean enabledFlagValue = this.mEnabledFlag;
    boolean requiredFlagValue = this.mRequiredFlag;
    // These defaults stand when fieldModel is null: the checkbox is unchecked, the submit button
    // is disabled, and the text fields and label receive null.
    boolean firstOptionFieldModel = false;
    boolean formValidFieldModel = false;
    com.cyvator.core.ValidatedTextField formModelNameField = null;
    com.cyvator.core.ValidatedTextField formModelAccountField = null;
    com.cyvator.core.ValidatedTextField formModelConfirmEmailField = null;
    com.cyvator.core.ValidatedTextField formModelExpiryField = null;
    java.lang.String countryTitleFieldModel = null;
    java.lang.String accountNumberFieldModel = null;
    java.lang.String routingNumberFieldModel = null;
    java.lang.String bindAdapterBindingButtonTextWhenNullNullEnabledFlag = null;
    java.lang.String subtitleValue = null;
    java.lang.String descriptionValue = null;

    // 0x1f811b is the union of every bit that needs a value from fieldModel, so the getters and
    // re-registrations are skipped when only the 0x200, 0x400 or 0x1000 bits are set.
    if ((dirtyFlags & 0x1f811bL) != 0) {
        if ((dirtyFlags & 0x100003L) != 0) {
            if (fieldModel != null) {
                formModelNameField = fieldModel.getNameField();
            }
            // Re-registering on each pass keeps local field 1 pointed at the current model's name
            // field; fields 3, 4 and 8 below are handled the same way.
            updateRegistration(1, formModelNameField);
        }
        if ((dirtyFlags & 0x140001L) != 0 && fieldModel != null) {
            firstOptionFieldModel = fieldModel.getFirstOption();
        }
        if ((dirtyFlags & 0x120001L) != 0 && fieldModel != null) {
            countryTitleFieldModel = fieldModel.getCountryTitle();
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            if (fieldModel != null) {
                formModelAccountField = fieldModel.getAccountField();
            }
            updateRegistration(3, formModelAccountField);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            if (fieldModel != null) {
                formModelConfirmEmailField = fieldModel.getConfirmEmailField();
            }
            updateRegistration(4, formModelConfirmEmailField);
        }
        if ((dirtyFlags & 0x110001L) != 0 && fieldModel != null) {
            accountNumberFieldModel = fieldModel.getAccountNumber();
        }
        if ((dirtyFlags & 0x108001L) != 0 && fieldModel != null) {
            routingNumberFieldModel = fieldModel.getRoutingNumber();
        }
        if ((dirtyFlags & 0x180001L) != 0 && fieldModel != null) {
            formValidFieldModel = fieldModel.getFormValid();
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            if (fieldModel != null) {
                formModelExpiryField = fieldModel.getExpiryField();
            }
            updateRegistration(8, formModelExpiryField);
        }
    }
    if ((dirtyFlags & 0x100400L) != 0) {
        // Example: on a full pass with mEnabledFlag false the secondary purchase text is chosen,
        // and true picks the primary text.
        bindAdapterBindingButtonTextWhenNullNullEnabledFlag = this.submitButton.getResources().getString(enabledFlagValue ? ResourceIds2.purchase_button_text_primary : ResourceIds2.purchase_button_text_secondary);
    }
    // missing values fall back to the default texts
    if ((dirtyFlags & 0x108001L) != 0) {
        // Example: with no fieldModel, routingNumberFieldModel stays null, so the default subtitle
        // string is shown; the description below falls back the same way.
        subtitleValue = routingNumberFieldModel != null ? routingNumberFieldModel : getRoot().getResources().getString(ResourceIds2.purchase_subtitle_default);
    }
    if ((dirtyFlags & 0x110001L) != 0) {
        descriptionValue = accountNumberFieldModel != null ? accountNumberFieldModel : getRoot().getResources().getString(ResourceIds2.purchase_description_default);
    }

    // Every value is computed before any view is touched, so each view write below uses the same
    // snapshot of the model.
    if ((dirtyFlags & 0x100009L) != 0) {
        this.firstField.setValue(formModelAccountField);
    }
    if ((dirtyFlags & 0x100101L) != 0) {
        this.secondField.setValue(formModelExpiryField);
    }
    if ((dirtyFlags & 0x100003L) != 0) {
        this.thirdField.setValue(formModelNameField);
    }
    if ((dirtyFlags & 0x140001L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.checkBox, firstOptionFieldModel);
    }
    if ((dirtyFlags & 0x120001L) != 0) {
        TextViewBindingAdapter.setText(this.labelText, countryTitleFieldModel);
    }
    if ((dirtyFlags & 0x100200L) != 0) {
        this.headerBinding.setTitle(hintValue);
    }
    // Listeners are attached only on a full pass; the handlers look up the current form listener
    // at click time.
    if ((dirtyFlags & 0x100000L) != 0) {
        this.headerBinding.setNavigationListener(mCallback1);
        this.submitButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x108001L) != 0) {
        this.headerBinding.setSubtitle(subtitleValue);
    }
    if ((dirtyFlags & 0x110001L) != 0) {
        this.headerBinding.setDescription(descriptionValue);
    }
    // Both this block and the form-validity block below change the submit button; when both run in
    // one pass, setEnabled(formValidFieldModel) comes last.
    if ((dirtyFlags & 0x101000L) != 0) {
        this.mboundView6.setVisibility(VisibilityUtils.toVisibility(requiredFlagValue));
        this.mBindingComponent.getAppBindingAdapters().setViewEnabled(this.submitButton, requiredFlagValue);
    }
    if ((dirtyFlags & 0x180001L) != 0) {
        this.submitButton.setEnabled(formValidFieldModel);
    }
    if ((dirtyFlags & 0x100400L) != 0) {
        TextViewBindingAdapter.setText(this.submitButton, bindAdapterBindingButtonTextWhenNullNullEnabledFlag);
    }
    if ((dirtyFlags & 0x100011L) != 0) {
        this.fourthField.setValue(formModelConfirmEmailField);
    }
        // Contained bindings are flushed last, so the values just set on them are bound in this
        // same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(thirdField);
        executeBindingsOn(secondField);
        executeBindingsOn(firstField);
        executeBindingsOn(fourthField);
  }
  // dirty flag; 0x100000 is the full-rebind bit set by invalidateAll()
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
