/*
 * Two-way binds a text input, its TextInputLayout and a second TextView to an observable
 * ValidatedTextField. setValue registers the object in observer slot 0, so later property changes
 * arrive in onFieldChange and map to one dirty bit each. executeBindings then calls only the
 * getters whose bits are set and pushes the results into the views. In the other direction, a text
 * watcher installed on a full rebind copies each edit back through setValue on whatever field
 * object is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.cyvator.core.ValidatedTextField;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ColorIds;

public class PasswordFieldBinding extends InputFieldBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private final TextView counterText;

    /**
     * Runs on each text change in inputField; if the value field is null, the edit is dropped
     * instead of throwing.
     */
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(inputField);
            ValidatedTextField validatedTextField = value;
            if (validatedTextField != null) {
                validatedTextField.setValue(text);
            }
        }
    };

    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a new or wholesale-changed field object, 0x2 through 0x80 mark single
     * properties, and 0x100 a full rebind set by invalidateAll.
     */
    private long dirtyFlags = -1;

    public PasswordFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                4, includes, viewsWithIds));
    }

    private PasswordFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[3]
                , (TextInputLayout) bindings[2]
        );
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText = (TextView) bindings[1];
        this.counterText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only slot 0 is registered, because the constructor declares one local field, so any other
     * slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((ValidatedTextField) object), fieldId);
        }
        return false;
    }
    /**
     * Each property id gets its own bit, which executeBindings tests together with 0x1 and 0x100.
     * For example, id 165 sets 0x8, and only the 0x109 branch reruns, which sets the input type
     * and the password toggle. Returning true tells the framework a rebind is needed.
     */
    private boolean onChangeViewModel(ValidatedTextField ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.errorText) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.enabled) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 251) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.cyvator.BR.value) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setValue(@Nullable ValidatedTextField Value) {
        // Registering first makes the binding listen to the new object and stop listening to the
        // previous one before the field is replaced.
        updateRegistration(0, Value);
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.value == variableId) {
            setValue((ValidatedTextField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String valueValue = null;
        ValidatedTextField value = this.value;
        int valueErrorTextColor = 0;
        int valueErrorResId = 0;
        boolean valueIsValid = false;
        int valueBackgroundTint = 0;
        java.lang.String valueErrorText = null;
        int androidxDatabindingViewDataBindingSafeUnboxValueMinLength = 0;
        int valueHintResId = 0;
        int valueMaxLength = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxValueMinLength129 = false;

        // 0x1ff covers every bit this binding sets, so the block is skipped only when nothing is
        // pending. Each mask below combines one property bit with 0x1 and 0x100, so a new object
        // or a full rebind rereads all getters.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if (((dirtyFlags & 0x181L) != 0) && value != null) {
                valueValue = value.getValue();
            }

            if (((dirtyFlags & 0x103L) != 0) && value != null) {
                valueErrorResId = value.getErrorResId();
            }

            if (((dirtyFlags & 0x109L) != 0)) {
                // A null field gives 0, which is also the value passed to setInputType below.
                androidxDatabindingViewDataBindingSafeUnboxValueMinLength = ((value) != null) ? (value.getMinLength()) : (0);
                // 129 is the text password input type
                androidxDatabindingViewDataBindingSafeUnboxValueMinLength129 = (androidxDatabindingViewDataBindingSafeUnboxValueMinLength) == (129);
            }

            if (((dirtyFlags & 0x121L) != 0) && value != null) {
                valueHintResId = value.getHintResId();
            }

            if (((dirtyFlags & 0x141L) != 0) && value != null) {
                valueMaxLength = value.getMaxLength();
            }

            // A null field leaves valueIsValid false, so the disabled pair is used. Example:
            // isEnabled() true picks ColorIds.enabledText and ColorIds.enabledTint; false picks
            // disabledText and disabledTint.
            if (((dirtyFlags & 0x111L) != 0)) {
                if (value != null) {
                    valueIsValid = value.isEnabled();
                }

                if(valueIsValid) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                valueErrorTextColor = getColorFromResource(inputField, valueIsValid ? ColorIds.enabledText : ColorIds.disabledText);
                valueBackgroundTint = getColorFromResource(inputField, valueIsValid ? ColorIds.enabledTint : ColorIds.disabledTint);
            }

            if (((dirtyFlags & 0x105L) != 0) && value != null) {
                valueErrorText = value.getErrorText();
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // View.setBackgroundTintList exists only from API 21, so older devices keep the
            // default tint.
            if (getBuildSdkInt() >= 21) {
                this.inputField.setBackgroundTintList(Converters.convertColorToColorStateList(valueBackgroundTint));
            }
            this.inputField.setEnabled(valueIsValid);
            this.inputField.setFocusable(valueIsValid);
            this.inputField.setTextColor(valueErrorTextColor);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.inputField.setHint(valueHintResId);
        }
        if ((dirtyFlags & 0x109L) != 0) {
                if (getBuildSdkInt() >= 3) {
                    this.inputField.setInputType(androidxDatabindingViewDataBindingSafeUnboxValueMinLength);
                }
                // The toggle is on only when the input type computed above matched 129; any other
                // type, including 0 for a null field, turns it off.
                this.inputLayout.setPasswordVisibilityToggleEnabled(androidxDatabindingViewDataBindingSafeUnboxValueMinLength129);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.inputField, valueMaxLength);
        }
        // The text is pushed on a new object, a full rebind or a value property change (bit 0x80).
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, valueValue);
        }
        // The watcher is installed once per full rebind; replacing value later needs no new
        // watcher because onChange reads the field at each change.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textAttrChanged);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.counterText.setText(valueErrorResId);
        }
        // setError receives null when there is no field object.
        if ((dirtyFlags & 0x105L) != 0) {
            this.inputLayout.setError(valueErrorText);
        }
    }
}
