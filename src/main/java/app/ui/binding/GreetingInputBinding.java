/*
 * Binds a greeting form to two variables: dateModel, an observed RegistrationViewModel, and
 * timeModel, a SignupNavigator that receives clicks. The form has four input cells, two text
 * inputs, a confirm button and an included toolbar. setDateModel registers the model as local
 * field 0, and executeBindings registers four ValidatedTextField getters as fields 1, 2, 5 and 8,
 * so a change in one of them sets its own bit and reruns only the matching cell update. Toolbar,
 * button and time-input clicks reach onItemClick by source id and call onRetry, onNextPressed or
 * onNavigateBack. Each pass ends by flushing the toolbar and the four cell bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.ValidatedTextField;

import app.signup.RegistrationViewModel;
import app.signup.SignupNavigator;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class GreetingInputBinding extends DatePickerFormBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Index 1 hosts the appbar include in slot 6, and index 2 hosts four part_input_text includes
     * in slots 7 to 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views located by resource id, in slots 11 to 15.
     */
    private static final SparseIntArray sViewsWithIds;

    // Initialize it as -1
    private long mDirtyFlags = -1;

    private final CoordinatorLayout mCoordinator;

    private final FrameLayout mRootFrame;

    // Greeting_appbar binding
    private final ToolbarBinding mboundView1;

    private final ConstraintLayout rootLayout;

    /**
     * The three listeners are built in the constructor with source ids 2, 3 and 1, the values
     * onItemClick switches on.
     */
    private final View.OnClickListener mSubmitListener;

    private final View.OnClickListener mNavigateListener;

    private final View.OnClickListener mRetryListener;

    // Define static variables
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Add layout_greeting_appbar
        sIncludes.setIncludes(1, new String[] {"layout_greeting_appbar"}, new int[] {6}, new int[] {LayoutIds.layout_greeting_appbar});
        sIncludes.setIncludes(2, new String[] {"part_input_text", "part_input_text", "part_input_text", "part_input_text"}, new int[] {7, 8, 9, 10}, new int[] {LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.time_label, 11);
        sViewsWithIds.put(ResourceIds.time_container, 12);
        sViewsWithIds.put(ResourceIds.time_input_layout, 13);
        sViewsWithIds.put(ResourceIds.date_label, 14);
        sViewsWithIds.put(ResourceIds.date_input_layout, 15);
    }


    // constructor
    public GreetingInputBinding(DataBindingComponent bindingComponent, View root) {
        // The sixteen slots are: 0 to 5 tagged views, 6 to 10 included bindings and 11 to 15 views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // private constructor for the GreetingInputBinding
    private GreetingInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are nine local field ids, 0 to 8, each routed through onFieldChange to a handler
        // that sets one dirty bit.
        super(
                bindingComponent
                , root
                , 9
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[15]
                , (TextView) bindings[14]
                , (InputFieldBinding3) bindings[8]
                , (InputFieldBinding3) bindings[9]
                , (Button) bindings[5]
                , (InputFieldBinding3) bindings[10]
                , (InputFieldBinding3) bindings[7]
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[11]);
        this.dateInput.setTag(null);

        setContainedBinding(firstCell);
        setContainedBinding(secondCell);

        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);

        this.mCoordinator = (CoordinatorLayout) bindings[1];
        this.mCoordinator.setTag(null);

        this.mboundView1 = (ToolbarBinding) bindings[6];
        setContainedBinding(mboundView1);

        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);

        this.confirmButton.setTag(null);

        setContainedBinding(thirdCell);
        setContainedBinding(fourthCell);

        this.timeInput.setTag(null);
        setRootTag(root);
        this.mSubmitListener = new ItemClickListener(this, 2);
        this.mNavigateListener = new ItemClickListener(this, 3);
        this.mRetryListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Any child with pending work counts, and the children are checked only after this
        // binding's own flags.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (fourthCell.hasPendingBindings()) {
            return true;
        }
        if (firstCell.hasPendingBindings()) {
            return true;
        }
        if (secondCell.hasPendingBindings()) {
            return true;
        }
        if (thirdCell.hasPendingBindings()) {
            return true;
        }

        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x0800
            mDirtyFlags = 0x0800L;
        }
        // All five children are invalidated along with bit 0x800, which every mask in
        // executeBindings includes.
        mboundView1.invalidateAll();
        fourthCell.invalidateAll();
        firstCell.invalidateAll();
        secondCell.invalidateAll();
        thirdCell.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id to dirty bit: 0 to 0x1 or 0x400, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10,
        // 5 to 0x20, 6 to 0x40, 7 to 0x80 and 8 to 0x100.
        switch (localFieldId) {
            case 0 :
                return onGreetingChanged((RegistrationViewModel) object,
                        fieldId);
            case 1 :
                return onNumberFieldChanged((ValidatedTextField) object,
                        fieldId);
            case 2 :
                return onFirstFieldChanged((ValidatedTextField) object,
                        fieldId);
            case 3 :
                return onEighthFieldChanged((InputFieldBinding3) object,
                        fieldId);
            case 4 :
                return onSeventhFieldChanged((InputFieldBinding3) object,
                        fieldId);
            case 5 :
                return onFifthFieldChanged((ValidatedTextField) object,
                        fieldId);
            case 6 :
                return onThirdFieldChanged((InputFieldBinding3) object,
                        fieldId);
            case 7 :
                return onSecondFieldChanged((InputFieldBinding3) object,
                        fieldId);
            case 8 :

                return onFourthFieldChanged((ValidatedTextField) object,
                        fieldId);
        }
        return false;
    }

    private boolean onFourthFieldChanged(ValidatedTextField object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 256L;
                }

                return true;
        }

        return false;
    }

    private boolean onThirdFieldChanged(InputFieldBinding3 object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 64L;
                }

                return true;
        }
        return false;
    }

    private boolean onGreetingChanged(RegistrationViewModel object, int fieldId) {
        // Field id 0 marks 0x1, which reruns everything tied to dateModel. A submitEnabled
        // notification marks only 0x400, which reruns just the confirm button's enabled state
        // under 0xc01.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }

                return true;
            case com.cyvator.BR.submitEnabled:
                synchronized(this) {
                    mDirtyFlags |= 1024L;
                }

                return true;
        }

        return false;
    }


    private boolean onSecondFieldChanged(InputFieldBinding3 object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 128L;
                }

                return true;
        }
        return false;
    }


    private boolean onEighthFieldChanged(InputFieldBinding3 object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 8L;
                }

                return true;
        }
        return false;
    }

    private boolean onSeventhFieldChanged(InputFieldBinding3 object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 16L;
                }

                return true;
        }
        return false;
    }


    private boolean onFifthFieldChanged(ValidatedTextField object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 32L;
                }

                return true;
        }
        return false;
    }


    private boolean onFirstFieldChanged(ValidatedTextField object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    private boolean onNumberFieldChanged(ValidatedTextField object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setTimeModel(SignupNavigator value) {
        // timeModel feeds no view and is read only when a click arrives, so its bit 0x200 appears
        // in no mask in executeBindings.
        this.timeModel = value;
        synchronized(this) {
            // 0x0200
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setDateModel(RegistrationViewModel value) {
        // Moves the local field 0 registration to the new model before storing it, with null
        // clearing it, so later notifications from this object mark 0x1 or 0x400.
        updateRegistration(0, value);
        this.dateModel = value;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }


    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies timeModel once and does nothing when it is null.
        switch(sourceId) {
            case 1 : {
                // Typed as AppBaseCallbacks here, so SignupNavigator must be assignable to it for
                // this line to compile.
                AppBaseCallbacks retryCallbacks = this.timeModel;
                if ((retryCallbacks) != null) {
                    retryCallbacks.onRetry();
                }
                break;
            }
            case 2 : {
                SignupNavigator navigator = this.timeModel;
                if ((navigator) != null) {
                    navigator.onNextPressed();
                }
                break;
            }
            case 3 : {
                SignupNavigator listenerOnRetryClickAJavaLangObjectNull = this.timeModel;
                if ((listenerOnRetryClickAJavaLangObjectNull) != null) {
                    listenerOnRetryClickAJavaLangObjectNull.onNavigateBack();
                }
                break;
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only timeModel and dateModel are accepted. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (com.cyvator.BR.timeModel == variableId) {
            setTimeModel((SignupNavigator) variable);
        } else if (com.cyvator.BR.dateModel == variableId) {
            setDateModel((RegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so changes made during this pass set
        // fresh bits. The bits are 0x1 dateModel, 0x2 phone field, 0x4 last-name field, 0x20
        // password field, 0x100 first-name field, 0x200 timeModel, 0x400 submitEnabled and 0x800
        // full rebind.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RegistrationViewModel dateModel = this.dateModel;
        // Defaults to false, so a null dateModel leaves the confirm button disabled.
        boolean confirmEnabled = false;
        String timeText;
        ValidatedTextField secondField;
        ValidatedTextField thirdField;
        ValidatedTextField viewModelNumberField;
        ValidatedTextField firstCellField;
        String dateText;

        // 0xd27 is the union of every model-related bit. Each local computed here is applied only
        // under the same mask that computed it, so the null defaults in the else branches never
        // reach a view.
        if ((dirtyFlags & 0xd27L) != 0) {
            if ((dirtyFlags & 0x803L) != 0) {
                if (dateModel != null) {
                    viewModelNumberField = dateModel.getPhoneField();
                } else {
                    viewModelNumberField = null;
                }
                // Example: a phone field change sets 0x2 and 0x803 matches, so getPhoneField is
                // re-read and re-registered as field 1, and fourthCell receives it below. A new
                // field object replaces the old registration, and a null dateModel clears it.
                updateRegistration(1, viewModelNumberField);
            } else {
                viewModelNumberField = null;
            }

            // Studio name and email are not observed, so they refresh only on a new model or a
            // full rebind, and both become null when dateModel is null.
            if ((dirtyFlags & 0x801L) != 0 && dateModel != null) {
                timeText = dateModel.getStudioName();
                dateText = dateModel.getEmail();
            } else {
                timeText = null;
                dateText = null;
            }

            if ((dirtyFlags & 0x805L) != 0) {
                if (dateModel != null) {
                    secondField = dateModel.getLastNameField();
                } else {
                    secondField = null;
                }
                updateRegistration(2, secondField);
            } else {
                secondField = null;
            }

            if ((dirtyFlags & 0x821L) != 0) {
                if (dateModel != null) {
                    thirdField = dateModel.getPasswordField();
                } else {
                    thirdField = null;
                }
                updateRegistration(5, thirdField);
            } else {
                thirdField = null;
            }

            // Mask 0xc01 lets a submitEnabled notification refresh the button without re-reading
            // any field.
            if ((dirtyFlags & 0xc01L) != 0 && dateModel != null) {
                confirmEnabled = dateModel.getSubmitEnabled();
            }

            if ((dirtyFlags & 0x901L) != 0) {
                if (dateModel != null) {
                    firstCellField = dateModel.getFirstNameField();
                } else {
                    firstCellField = null;
                }
                updateRegistration(8, firstCellField);
            } else {
                firstCellField = null;
            }
        } else {
            dateText = null;
            firstCellField = null;
            viewModelNumberField = null;
            secondField = null;
            thirdField = null;
            timeText = null;
        }

        if ((dirtyFlags & 0x801L) != 0) {
            TextViewBindingAdapter.setText(this.dateInput, dateText);
            TextViewBindingAdapter.setText(this.timeInput, timeText);
        }

        if ((dirtyFlags & 0x901L) != 0) {
            this.firstCell.setValue(firstCellField);
        }

        if ((dirtyFlags & 0x805L) != 0) {
            this.secondCell.setValue(secondField);
        }

        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView1.setClickListener(mRetryListener);
            // The toolbar title and subtitle come from string resources and are set only on a full
            // rebind.
            this.mboundView1.setTitle(getRoot().getResources().getString(ResourceIds2.greeting_title));
            this.mboundView1.setSubtitle(getRoot().getResources().getString(ResourceIds2.greeting_subtitle));
            // confirmButton calls onNavigateBack (id 3), a click on timeInput calls onNextPressed
            // (id 2), and the toolbar listener calls onRetry (id 1).
            this.confirmButton.setOnClickListener(mNavigateListener);
            this.timeInput.setOnClickListener(mSubmitListener);
        }

        if ((dirtyFlags & 0xc01L) != 0) {
            this.confirmButton.setEnabled(confirmEnabled);
        }

        if ((dirtyFlags & 0x821L) != 0) {
            this.thirdCell.setValue(thirdField);
        }

        if ((dirtyFlags & 0x803L) != 0) {
            this.fourthCell.setValue(viewModelNumberField);
        }

        // The children are flushed right after receiving this pass's values, rather than waiting
        // for their own scheduled pass.
        ViewDataBinding.executeBindingsOn(mboundView1);
        ViewDataBinding.executeBindingsOn(fourthCell);
        ViewDataBinding.executeBindingsOn(firstCell);
        ViewDataBinding.executeBindingsOn(secondCell);
        ViewDataBinding.executeBindingsOn(thirdCell);
    }

}
