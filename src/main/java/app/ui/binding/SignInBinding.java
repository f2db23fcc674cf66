/*
 * Binds a registration form to a RegistrationViewModel and a SignInListener. The form has an app
 * bar, five included text-input bindings, two check boxes, a studio field, a cancel button and a
 * submit button. The model and five ValidatedTextField objects taken from it are observed under
 * local ids 0, 1, 2, 4, 7 and 10, and each change sets a bit in dirtyFlags. executeBindings takes
 * and clears those bits, rereads only the values whose masks they hit, and pushes them to views or
 * child bindings. The check boxes write back through inverse listeners, and ItemClickListener ids
 * 1 to 4 route clicks to the SignInListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callback.ItemClickListener;
import app.model.RegistrationViewModel;
import app.model.SignInListener;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.core.ValidatedTextField;

public class SignInBinding extends ScheduleFormBinding implements ItemClickListener.OnItemClickListener {
    /**
     * Declares 23 slots. Slots 0 to 8 hold the root and the views this class updates, 9 to 14 hold
     * the included layouts, and 15 to 22 hold views found by id. The constructor's casts index
     * into this array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(23);
    private static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Copies the agreeCheck state into setStudioChosen when the user toggles it. It does nothing
     * while scheduleItem is null and is attached once, under bit 0x40000.
     */
    private InverseBindingListener agreeCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SignInBinding.this.agreeCheck.isChecked();
            RegistrationViewModel registrationViewModel = SignInBinding.this.scheduleItem;
            boolean hasViewModel = true;
            if (registrationViewModel == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                registrationViewModel.setStudioChosen(checked);
            }
        }
    };
    /**
     * The same write-back for rememberCheck, feeding setReferralMode. The forward direction is the
     * referralMode read under mask 0x48001.
     */
    private InverseBindingListener rememberCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = SignInBinding.this.rememberCheck.isChecked();
            RegistrationViewModel registrationViewModel = SignInBinding.this.scheduleItem;
            boolean hasViewModel = true;
            if (registrationViewModel == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                registrationViewModel.setReferralMode(checked);
            }
        }
    };
    /**
     * Created with ids 1 to 4 in the constructor and attached, in id order, to the app bar,
     * inputField, cancelButton and submitButton.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    /**
     * Bit map: 1 is the model; 2, 4, 16, 128 and 1024 are the email, phone, second-name, code and
     * first-name fields; 2048 is tabItem. 4096, 8192, 16384, 32768, 65536 and 131072 are model
     * properties 301, 89, 361, 335, 291 and 40. 262144 (0x40000) is a full rebind. Bits 8, 32, 64,
     * 256 and 512 come from the handlers for local ids 3, 5, 6, 8 and 9.
     */
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final CoordinatorLayout formLayout;
    private final ToolbarBinding appBar;
    private final ConstraintLayout scheduleForm;

    static {
        // The view in slot 1 includes the app bar into slot 9. The view in slot 2 includes five
        // copies of part_input_text into slots 10 to 14, all with the same layout id.
        INCLUDES.setIncludes(1, new String[]{"layout_greeting_appbar"}, new int[]{9}, new int[]{LayoutIds.layout_greeting_appbar});
        String[] layouts = {"part_input_text", "part_input_text", "part_input_text", "part_input_text", "part_input_text"};
        int[] indexes = {10, 11, 12, 13, 14};
        int[] layoutIds = new int[5];
        int partInputText = LayoutIds.part_input_text;
        layoutIds[0] = partInputText;
        layoutIds[1] = partInputText;
        layoutIds[2] = partInputText;
        layoutIds[3] = partInputText;
        layoutIds[4] = partInputText;
        INCLUDES.setIncludes(2, layouts, indexes, layoutIds);
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ResourceIds.txt_studio_label, 15);
        SPARSE_VIEW_IDS.put(ResourceIds.layout_studio, 16);
        SPARSE_VIEW_IDS.put(ResourceIds.input_layout_studio, 17);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_studio_hint, 18);
        SPARSE_VIEW_IDS.put(ResourceIds.layout_agree, 19);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_agree, 20);
        SPARSE_VIEW_IDS.put(ResourceIds.layout_remember, 21);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_remember, 22);
    }

    private boolean onChangeAppBar(InputFieldBinding3 inputFieldBinding3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Returns true while this binding has bits left or any of the six included bindings has
     * pending work. Only the check of its own flags takes the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        if (this.detailBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sectionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeCheckable(InputFieldBinding3 inputFieldBinding3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeHeader(InputFieldBinding3 inputFieldBinding3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 262144L;
        }
        this.appBar.invalidateAll();
        this.headerBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.itemBinding.invalidateAll();
        this.detailBinding.invalidateAll();
        this.sectionBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Translates a model property id into its bit, and fieldId 0 sets bit 1 just like a new model.
     * Example: fieldId 89 sets 8192, which only the outer mask 0x7f497 and the cancelButton mask
     * 0x42001 contain, so the next pass calls only getStudioVisibility. Unknown ids return false.
     */
    private boolean onChangeViewModel(RegistrationViewModel registrationViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 301) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        } else if (fieldId == 361) {
            synchronized (this) {
                this.dirtyFlags |= 16384L;
            }
            return true;
        } else if (fieldId == 335) {
            synchronized (this) {
                this.dirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == 291) {
            synchronized (this) {
                this.dirtyFlags |= 65536L;
            }
            return true;
        } else if (fieldId != 40) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 131072L;
            }
            return true;
        }
    }

    /**
     * Local id 1 is the email field registered in executeBindings. A whole-object change sets bit
     * 2, so the field is fetched again and handed to headerBinding.
     */
    private boolean onChangeEmailText(ValidatedTextField validatedTextField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Local id 10 is the first-name field. Bit 1024 refreshes footerBinding.
     */
    private boolean onChangeErrorText(ValidatedTextField validatedTextField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is the model, 1 the email field, 2 the
        // phone field, 4 the second-name field, 7 the code field and 10 the first-name field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RegistrationViewModel) object, fieldId);
            case 1:
                return onChangeEmailText((ValidatedTextField) object, fieldId);
            case 2:
                return onChangeUserText((ValidatedTextField) object, fieldId);
            case 3:
                return onChangeCheckable((InputFieldBinding3) object, fieldId);
            case 4:
                return onChangePasswordText((ValidatedTextField) object, fieldId);
            case 5:
                return onChangeSubmitCheck((InputFieldBinding3) object, fieldId);
            case 6:
                return onChangeRememberCheck((InputFieldBinding3) object, fieldId);
            case 7:
                return onChangeTitleText((ValidatedTextField) object, fieldId);
            case 8:
                return onChangeHeader((InputFieldBinding3) object, fieldId);
            case 9:
                return onChangeAppBar((InputFieldBinding3) object, fieldId);
            case 10:
                return onChangeErrorText((ValidatedTextField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Local id 4 is the second-name field. Bit 16 refreshes itemBinding.
     */
    private boolean onChangePasswordText(ValidatedTextField validatedTextField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeRememberCheck(InputFieldBinding3 inputFieldBinding3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeSubmitCheck(InputFieldBinding3 inputFieldBinding3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Local id 7 is the code field. Bit 128 refreshes sectionBinding.
     */
    private boolean onChangeTitleText(ValidatedTextField validatedTextField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Local id 2 is the phone field. Bit 4 refreshes detailBinding.
     */
    private boolean onChangeUserText(ValidatedTextField validatedTextField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    public SignInBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills the 23 slots declared by INCLUDES in one walk of the view tree.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    public void setTabItem(SignInListener signInListener) {
        this.tabItem = signInListener;
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setScheduleItem(RegistrationViewModel registrationViewModel) {
        updateRegistration(0, registrationViewModel);
        this.scheduleItem = registrationViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    /**
     * Routes the ItemClickListener ids set in the constructor. Id 1 (app bar) calls onRefresh, ids
     * 2 and 3 (inputField and cancelButton) both call onStudioSelectionNeeded, and id 4 (submitButton)
     * calls onActionClicked. A click is ignored when tabItem is null.
     */
    @Override
    public final void onItemClick(int itemId, View view) {
        // Each branch reads tabItem into a local of the interface it calls, so one SignInListener
        // serves as Refreshable, SignInListener and AppBaseCallbacks. Ids outside 1 to 4 do
        // nothing.
        boolean hasTarget = false;
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId != 3) {
                    if (itemId == 4) {
                        AppBaseCallbacks appBaseCallbacks = this.tabItem;
                        if (appBaseCallbacks != null) {
                            hasTarget = true;
                        }
                        if (hasTarget) {
                            appBaseCallbacks.onActionClicked();
                        }
                    }
                } else {
                    SignInListener signInListener = this.tabItem;
                    if (signInListener != null) {
                        hasTarget = true;
                    }
                    if (hasTarget) {
                        signInListener.onStudioSelectionNeeded();
                    }
                }
            } else {
                SignInListener signInListener2 = this.tabItem;
                if (signInListener2 != null) {
                    hasTarget = true;
                }
                if (hasTarget) {
                    signInListener2.onStudioSelectionNeeded();
                }
            }
        } else {
            Refreshable refreshable = this.tabItem;
            if (refreshable != null) {
                hasTarget = true;
            }
            if (hasTarget) {
                refreshable.onRefresh();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.tabItem == variableId) {
            setTabItem((SignInListener) variable);
        } else if (com.cyvator.BR.scheduleItem == variableId) {
            setScheduleItem((RegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Bits are taken and cleared in one locked step. A notification during the pass sets
            // fresh bits for a later pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegistrationViewModel registrationViewModel = this.scheduleItem;
        int titleVisibility = 0;
        ValidatedTextField emailField;
        ValidatedTextField phoneField;
        ValidatedTextField secondNameField;
        String studioId;
        ValidatedTextField referralCodeField;
        boolean referralMode;
        ValidatedTextField nameField;
        int studioVisibility;
        boolean studioChosen;
        boolean formValid;
        // 0x7f497 is the union of all the data masks. When it misses, as with only tabItem or a
        // bit from local ids 3, 5, 6, 8 or 9, no getter runs and no data view step runs either.
        if ((0x7f497L & dirty) != 0L) {
            // Each text field is fetched again when the model or that field changes.
            // updateRegistration moves the observer to whatever object the getter now returns, or
            // drops it on null. Example: the email field notifying fieldId 0 gives dirty 2, so
            // only this block and the headerBinding step run.
            if ((dirty & 0x40003L) != 0L) {
                if (registrationViewModel != null) {
                    emailField = registrationViewModel.getEmailField();
                } else {
                    emailField = null;
                }
                updateRegistration(1, emailField);
            } else {
                emailField = null;
            }
            if ((dirty & 0x40005L) != 0L) {
                if (registrationViewModel != null) {
                    phoneField = registrationViewModel.getPhoneField();
                } else {
                    phoneField = null;
                }
                updateRegistration(2, phoneField);
            } else {
                phoneField = null;
            }
            if ((dirty & 0x40011L) != 0L) {
                if (registrationViewModel != null) {
                    secondNameField = registrationViewModel.getSecondNameField();
                } else {
                    secondNameField = null;
                }
                updateRegistration(4, secondNameField);
            } else {
                secondNameField = null;
            }
            // Each plain model value follows one property bit: studioId 301, referralMode 335,
            // studioChosen 361, formValid 40, studioVisibility 89 and referralEnabled 291.
            studioId = (dirty & 0x41001L) != 0L && registrationViewModel != null ? registrationViewModel.getStudioId() : null;
            if ((dirty & 0x40081L) != 0L) {
                if (registrationViewModel != null) {
                    referralCodeField = registrationViewModel.getCodeField();
                } else {
                    referralCodeField = null;
                }
                updateRegistration(7, referralCodeField);
            } else {
                referralCodeField = null;
            }
            referralMode = (dirty & 0x48001L) != 0L && registrationViewModel != null ? registrationViewModel.getReferralMode() : false;
            studioChosen = (dirty & 0x44001L) != 0L && registrationViewModel != null ? registrationViewModel.getStudioChosen() : false;
            formValid = (dirty & 0x60001L) != 0L && registrationViewModel != null ? registrationViewModel.getFormValid() : false;
            if ((dirty & 0x40401L) != 0L) {
                if (registrationViewModel != null) {
                    nameField = registrationViewModel.getFirstNameField();
                } else {
                    nameField = null;
                }
                updateRegistration(10, nameField);
            } else {
                nameField = null;
            }
            // getStudioVisibility returns a View visibility value that goes to cancelButton
            // unchanged. With no model it is 0 (View.VISIBLE).
            studioVisibility = (dirty & 0x42001L) != 0L && registrationViewModel != null ? registrationViewModel.getStudioVisibility() : 0;
            long referralDirty = dirty & 0x50001L;
            if (referralDirty != 0L) {
                boolean referralEnabled;
                if (registrationViewModel != null) {
                    referralEnabled = registrationViewModel.getReferralEnabled();
                } else {
                    referralEnabled = false;
                }
                if (referralDirty != 0L) {
                    dirty |= referralEnabled ? 1048576L : 524288L;
                }
                // titleView is hidden with 8 (View.GONE) when referrals are disabled or the model
                // is null, and otherwise stays 0 (View.VISIBLE). Example: getReferralEnabled
                // returning true keeps titleVisibility at 0.
                if (!referralEnabled) {
                    titleVisibility = 8;
                }
            }
        } else {
            titleVisibility = 0;
            formValid = false;
            referralMode = false;
            studioVisibility = 0;
            studioChosen = false;
            emailField = null;
            secondNameField = null;
            phoneField = null;
            nameField = null;
            studioId = null;
            referralCodeField = null;
        }
        // The included inputs receive the field objects themselves: email to headerBinding, first
        // name to footerBinding, second name to itemBinding, phone to detailBinding and code to
        // sectionBinding.
        if ((dirty & 0x40003L) != 0L) {
            this.headerBinding.setValue(emailField);
        }
        if ((dirty & 0x40401L) != 0L) {
            this.footerBinding.setValue(nameField);
        }
        if ((dirty & 0x50001L) != 0L) {
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirty & 0x40011L) != 0L) {
            this.itemBinding.setValue(secondNameField);
        }
        // 0x40000 is only set by invalidateAll: one-time listeners and texts
        if ((0x40000L & dirty) != 0L) {
            this.appBar.setClickListener(this.clickListener1);
            this.appBar.setActionLabel(getRoot().getResources().getString(ResourceIds2.sign_in_action_label));
            this.appBar.setFooter(getRoot().getResources().getString(ResourceIds2.sign_in_footer));
            this.submitButton.setOnClickListener(this.clickListener4);
            // The null first argument attaches only the inverse listener, with no separate
            // OnCheckedChangeListener.
            CompoundButtonBindingAdapter.setListeners(this.rememberCheck, null, this.rememberCheckandroidCheckedAttrChanged);
            this.cancelButton.setOnClickListener(this.clickListener3);
            this.inputField.setOnClickListener(this.clickListener2);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, null, this.agreeCheckandroidCheckedAttrChanged);
        }
        if ((0x60001L & dirty) != 0L) {
            // submitButton is enabled only while getFormValid is true. With no model it stays
            // disabled.
            this.submitButton.setEnabled(formValid);
        }
        if ((0x40081L & dirty) != 0L) {
            this.sectionBinding.setValue(referralCodeField);
        }
        if ((dirty & 0x40005L) != 0L) {
            this.detailBinding.setValue(phoneField);
        }
        // This is the forward side of the two-way bindings. rememberCheck shows referralMode, and
        // agreeCheck, below, shows studioChosen, which are the same values their inverse listeners
        // write.
        if ((0x48001L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheck, referralMode);
        }
        if ((0x42001L & dirty) != 0L) {
            this.cancelButton.setVisibility(studioVisibility);
        }
        if ((dirty & 0x41001L) != 0L) {
            // inputField shows getStudioId. With a null model it receives null.
            TextViewBindingAdapter.setText(this.inputField, studioId);
        }
        if ((dirty & 0x44001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, studioChosen);
        }
        // The included bindings run last so that values set on them above apply in this pass.
        ViewDataBinding.executeBindingsOn(this.appBar);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
        ViewDataBinding.executeBindingsOn(this.itemBinding);
        ViewDataBinding.executeBindingsOn(this.detailBinding);
        ViewDataBinding.executeBindingsOn(this.sectionBinding);
    }

    private SignInBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 11 is the number of observable local fields (ids 0 to 10). Slots 10 to 14 are the
        // five included inputs, and slots 3 to 8 are the form controls.
        super(bindingComponent, view, 11, (InputFieldBinding3) bindings[10], (InputFieldBinding3) bindings[11], (TextView) bindings[7], (InputFieldBinding3) bindings[12], (TextView) bindings[18], (Button) bindings[8], (InputFieldBinding3) bindings[14], (InputFieldBinding3) bindings[13], (CheckBox) bindings[6], (TextView) bindings[22], (LinearLayout) bindings[21], (Button) bindings[4], (TextInputEditText) bindings[3], (TextInputLayout) bindings[17], (RelativeLayout) bindings[16], (TextView) bindings[15], (CheckBox) bindings[5], (TextView) bindings[20], (LinearLayout) bindings[19]);
        this.dirtyFlags = -1L;
        // Each included binding is registered as a child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.titleView.setTag(null);
        setContainedBinding(this.itemBinding);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        frameLayout.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.formLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[9];
        this.appBar = toolbarBinding;
        setContainedBinding(toolbarBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        this.scheduleForm = constraintLayout;
        constraintLayout.setTag(null);
        this.submitButton.setTag(null);
        setContainedBinding(this.sectionBinding);
        setContainedBinding(this.detailBinding);
        this.rememberCheck.setTag(null);
        this.cancelButton.setTag(null);
        this.inputField.setTag(null);
        this.agreeCheck.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(view);
        // These listeners must exist before the first pass, because executeBindings attaches them
        // only under the full-rebind bit 0x40000.
        this.clickListener4 = new ItemClickListener(this, 4);
        this.clickListener2 = new ItemClickListener(this, 2);
        this.clickListener3 = new ItemClickListener(this, 3);
        this.clickListener1 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
