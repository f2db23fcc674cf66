/*
 * Binds a ValidatedTextField model to a text input, its input layout and a helper text, in both
 * directions. Property changes on the model reach onChangeViewModel through the one observable
 * slot that setItem registers, and each property sets its own dirty bit. executeBindings takes and
 * clears the bits under the lock, calls only the model getters whose mask matched and writes the
 * results to the views. Text typed into inputView flows back through mTextAttrChanged to the
 * model's setValue.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.ValidatedTextField;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ColorIds;

public class InputFieldBinding2 extends InputFieldBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Reads the item field at change time, so it follows the latest setItem; with no item the
     * typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener mTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(inputView);
            ValidatedTextField viewModel = item;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.setValue(value);
            }
        }
    };
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x100, the
     * full-refresh bit included in every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mContainer;
    private final TextView mHelperText;

    public InputFieldBinding2(androidx.databinding.DataBindingComponent bindingComponent , View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    /**
     * Maps each property id to its own bit, and fieldId 0 to 0x1, the bit setItem sets, which
     * every mask includes so the whole model is re-read. For example, fieldId 371 sets 0x2, which
     * only errorIdFlags (0x103) tests, so the next pass re-reads getErrorResId alone; unknown ids
     * return false and mark nothing.
     */
    private boolean onChangeViewModel(ValidatedTextField model, int field) {
    	if (field == 0) {
        	synchronized (this) {
            	mDirtyFlags |= 0x1L;
            }
        	return true;
        }
        else if (field == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (field == com.cyvator.BR.errorText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (field == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (field == com.cyvator.BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (field == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (field == 251) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (field == com.cyvator.BR.value) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeViewModel((ValidatedTextField) observable, (int) fieldId);
        }
        return false;
    }
    
    @Override
    public void setItem(ValidatedTextField viewModel) {
        // Moves the change listener from the previous model to viewModel before storing it, so the
        // old model's later changes no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.item = viewModel;
        synchronized (this) {
        	mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((ValidatedTextField) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int errorId = 0;
        boolean passwordToggle = false;
        int length = 0;
        int maxLengthValue = 0;
        int helperId = 0;
        boolean enabled = false;
        ValidatedTextField viewModel = null;
        int colorId = 0;
        int tintColorId = 0;
        String error = null;
        String text = null;
        synchronized(this) {
        	dirtyFlags = mDirtyFlags;
        	mDirtyFlags = 0x0;
        }
    	// Read once so every getter in this pass uses the same model; when it is null each local
    	// keeps its default (0, false or null) and those defaults are still written to the views.
    	viewModel = this.item;
    	long maxLength = dirtyFlags & 0x141L;
        long minLength = dirtyFlags & 0x109L;
        long flags = dirtyFlags & 0x111L;
        long errorFlags = dirtyFlags & 0x105L;
        long valueFlags = dirtyFlags & 0x181L;
        long errorIdFlags = dirtyFlags & 0x103L;
        // Tests 0x100 alone, so the text watcher carrying mTextAttrChanged is installed only on a
        // full refresh, such as the first pass after construction.
        long textFlags = dirtyFlags & 0x100L;
        long helperFlags = dirtyFlags & 0x121L;
        if (errorIdFlags != 0) {
        	if (viewModel != null) {
            	errorId = viewModel.getErrorResId();
            }
        }
        if (errorFlags != 0) {
        	if (viewModel != null) {
            	error = viewModel.getErrorText();
            }
        }
        if (flags != 0) {
        	if (viewModel != null) {
            	enabled = viewModel.isEnabled();
            }
        	if (flags != 0) {
        		if (enabled) {
            		dirtyFlags = dirtyFlags | 0x400L;
            		dirtyFlags = dirtyFlags | 0x1000L;
            	} else {
            		dirtyFlags = dirtyFlags | 0x200L;
            		dirtyFlags = dirtyFlags | 0x800L;
            	}
        	}
        	// A resource id is picked first and then resolved to a color int using inputView's
        	// context; enabled false, for example, picks ColorIds.textDisabled, which setTextColor
        	// then applies.
        	colorId = enabled ? ColorIds.textEnabled : ColorIds.textDisabled;
            
        	colorId = androidx.databinding.ViewDataBinding.getColorFromResource(inputView, colorId);
            
        	tintColorId = enabled ? ColorIds.tintEnabled : ColorIds.tintDisabled;
            
        	tintColorId = androidx.databinding.ViewDataBinding.getColorFromResource(inputView, tintColorId);
        }
        if (minLength != 0) {
        	if (viewModel != null) {
            	length = viewModel.getMinLength();
            }
        	// The password toggle is enabled only when the value from getMinLength is exactly 129;
        	// that same value is also passed to setInputType below.
        	passwordToggle = length == 129;
        }
        if (helperFlags != 0) {
        	if (viewModel != null) {
            	helperId = viewModel.getHintResId();
            }
        }
        if (valueFlags != 0) {
        	if (viewModel != null) {
            	text = viewModel.getValue();
            }
        }
        if (maxLength != 0) {
        	if (viewModel != null) {
            	maxLengthValue = viewModel.getMaxLength();
            }
        }
        if (flags != 0) {
        	// setBackgroundTintList exists only from API 21, so older builds skip the tint but
        	// still get the enabled, focusable and color updates.
        	if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
        		inputView.setBackgroundTintList(Converters.convertColorToColorStateList(tintColorId));
        	}
        	inputView.setEnabled(enabled);
        	inputView.setFocusable(enabled);
        	inputView.setTextColor(colorId);
        }
        if (helperFlags != 0) {
        	inputView.setHint(helperId);
        }
        if (minLength != 0) {
        	if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 3) {
        		inputView.setInputType(length);
            }
        	inputLayout.setPasswordVisibilityToggleEnabled(passwordToggle);
        }
        // The max length filter is set before the text so new text passes through it;
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // stops the inverse listener from echoing the same value back.
        if (maxLength != 0) {
        	TextViewBindingAdapter.setMaxLength(inputView, maxLengthValue);
        }
        if (valueFlags != 0) {
        	TextViewBindingAdapter.setText(inputView, text);
        }
        if (textFlags != 0) {
        	TextViewBindingAdapter.setTextWatcher(inputView, null, null, null, mTextAttrChanged);
        }
        if (errorIdFlags != 0) {
        	// The helper TextView shows the string resource from getErrorResId, while the error
        	// text itself goes to inputLayout below.
        	mHelperText.setText(errorId);
        }
        if (errorFlags != 0) {
        	inputLayout.setError(error);
        }
    }

    private InputFieldBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared for the model; indexes 3 and 2 are the input and its
        // layout, 0 is the container root and 1 the helper text.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[3], (TextInputLayout) bindings[2]);
        
        inputView.setTag(null);
        mContainer = (LinearLayout) bindings[0];
        mContainer.setTag(null);
        mHelperText = (TextView) bindings[1];
        mHelperText.setTag(null);
        inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
