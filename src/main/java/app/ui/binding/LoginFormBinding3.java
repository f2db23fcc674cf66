/*
 * Binds a form made of an editable text field, a submit button, a progress bar and an icon to four
 * variables. Each setter stores a value, sets one dirty bit and requests a rebind, and
 * executeBindings updates only the views tied to the set bits. The field's text is two-way:
 * errorMessage is written into the field, and emailWatcher pushes each edit back through
 * setErrorMessage. The loading state reaches the submit button through the binding component's
 * bindLoading adapter and also turns the input layout off while true.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class LoginFormBinding3 extends LoginFormBinding2 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // formLabel is found by id and fills slot 6; slots 0 to 5 are the root and the views
        // passed to the superclass.
        VIEW_IDS.put(ResourceIds.formLabel, 6);
    }
    // views
    private final ConstraintLayout root;
    /**
     * Bits: errorMessage 0x1, enabledState 0x2, loading 0x4, visible 0x8, full rebind 0x10.
     */
    private long dirtyFlags = -1L;
    // pushes text edited in the input field back into the email variable
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each edit is pushed back through setErrorMessage, which stores into errorMessage and
            // marks 0x1. The next rebind then writes the same text back to the field.
            String c = TextViewBindingAdapter.getTextString(LoginFormBinding3.this.inputEditText);
            String email = LoginFormBinding3.this.errorMessage;
            if (LoginFormBinding3.this != null) {
                LoginFormBinding3.this.setErrorMessage(c);
            }
        }
    };

    public LoginFormBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private LoginFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (ProgressBar) bindings[5]
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
        );
        // Fails at construction when no binding component was given, because executeBindings needs
        // mBindingComponent for bindLoading.
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.submitButton.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.inputEditText.setTag(null);
        this.inputLayout.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setErrorMessage(String ErrorMessage) {
        this.errorMessage = ErrorMessage;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(286);
        super.requestRebind();
    }

    @Override
    public void setEnabledState(boolean EnabledState) {
        this.enabledState = EnabledState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(325);
        super.requestRebind();
    }

    /**
     * The boolean casts unbox their values, so passing null for loading, visible or enabledState
     * throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        } else if (com.cyvator.BR.enabledState == variableId) {
            setEnabledState((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ErrorMessage = this.errorMessage;
        boolean enabledState = this.enabledState;
        boolean loading = this.loading;
        boolean visible = this.visible;
        // Each mask pairs a variable's bit with 0x10: 0x11 is text, 0x12 is icon, 0x14 is loading
        // and 0x18 is the progress bar. For example, setLoading(true) alone gives 0x4, so only the
        // button and the input layout change, and the input is turned off.
        long textDirty = dirtyFlags & 0x11L;
        long iconDirty = dirtyFlags & 0x12L;
        long loadingDirty = dirtyFlags & 0x14L;
        // the input stays editable only while not loading
        boolean inputEnabled = loadingDirty != 0 ? !loading : false;
        long progressDirty = dirtyFlags & 0x18L;
        if (loadingDirty != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindLoading(this.submitButton, loading);
            this.inputLayout.setEnabled(inputEnabled);
        }
        if (progressDirty != 0) {
            // The progress bar follows visible, not loading.
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if (textDirty != 0) {
            // The text is written before the watcher is attached below, so on the first pass this
            // write does not go through emailWatcher.
            TextViewBindingAdapter.setText(this.inputEditText, ErrorMessage);
        }
        // The watcher is attached only on a full rebind (bit 0x10), not on each text change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, this.emailWatcher);
        }
        if (iconDirty != 0) {
            // The icon's visibility follows enabledState.
            this.iconImage.setVisibility(VisibilityUtils.toVisibility(enabledState));
        }
    }

}
