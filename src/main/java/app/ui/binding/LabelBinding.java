/*
 * Binds one String variable, value, to a single TextView inside a LinearLayout. setValue stores
 * the string, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and writes the text when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelBinding extends SingleFieldBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView label;

    public LabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two views: index 0 is the root LinearLayout and index 1 is the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass writes the current value to the label, null if setValue
        // was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setValue(java.lang.String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.value == variableId) {
            setValue((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = this.value;
            // Example: setValue("Total") sets 0x1, and 0x1 & 0x3 is non-zero, so the label shows
            // Total. A pass with no bits set writes nothing.
            final boolean longDirtyFlagsBoolean0 = (dirtyFlags & 0x3L) != 0;
        if (longDirtyFlagsBoolean0) {
            TextViewBindingAdapter.setText(this.label, value);
        }
    }
}
