/*
 * Binds a row made of a label and a SwitchCompat to a boolean checked and a String label. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings copies and
 * clears the bits under the lock and updates only the matching views. Bit 0x1 covers the checked
 * state, 0x2 the label and 0x4 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SwitchRowBinding extends SwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final LinearLayout mRow;

    private final TextView mLabel;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are mapped: 0 the row, 1 the label, 2 the toggle.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private SwitchRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (SwitchCompat) bindings[2]);
        this.toggle.setTag(null);
        this.mRow = (LinearLayout) bindings[0];
        this.mRow.setTag(null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings, so a full refresh updates the toggle
            // and the label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            // Bit 0x1 makes the next pass update only the toggle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            // The cast unboxes the value, so a null for checked throws NullPointerException.
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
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
            // Copying and clearing under the lock keeps bits set during the pass for the next one.
            mDirtyFlags = 0;
        }

        boolean checked = this.checked;
        String label = this.label;
        // Mask 0x5 is the checked bit or the full refresh; after setLabel alone the flags are 0x2,
        // so the toggle is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // The library adapter calls setChecked only when the state differs, so an unchanged
            // value does not fire the switch's change listener.
            CompoundButtonBindingAdapter.setChecked(this.toggle, checked);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is the label bit or the full refresh.
            TextViewBindingAdapter.setText(this.mLabel, label);
        }
    }
}
