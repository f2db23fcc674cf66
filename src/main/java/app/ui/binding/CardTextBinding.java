/*
 * Binds two strings onto a card's two text views. setValue, and setVariable for the label, store
 * the string, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose mask matched. The value
 * is written to labelView, whose visibility follows whether the value is non-null, and the label
 * is written to valueView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class CardTextBinding extends TwoLabelBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the label, 0x2 the value and 0x4 a full refresh; the constructor's
     * invalidateAll replaces this all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final MaterialCardView mCardView;

    public CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent , View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // The parent is given zero observable fields, so no field change can arrive and false is
        // returned.
        return false;
    }
    
    public void setValue(String value) {
        this.value = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.cyvator.BR.value);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.value == variableId) {
            setValue((String) variable);
        } else if (com.cyvator.BR.label == variableId) {
            this.label = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(com.cyvator.BR.label);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        boolean hasValue = false;
        String value = null;
        String label = null;
        synchronized(this) {
        	flags = mDirtyFlags;
        	mDirtyFlags = 0x0;
        }
    	label = this.label;
    	value = this.value;
    	// Both masks include 0x4, so a full refresh updates both views; after setValue alone flags
    	// is 0x2, giving valueFlags 0x2 and labelFlags 0, so only labelView is touched.
    	long valueFlags = flags & 0x6L;
    	long labelFlags = flags & 0x5L;
        if (valueFlags != 0) {
        	hasValue = value != null;
        }
        if (valueFlags != 0) {
        	TextViewBindingAdapter.setText(labelView, value);
        	labelView.setVisibility(VisibilityUtils.toVisibility(hasValue));
        }
        if (labelFlags != 0) {
        	TextViewBindingAdapter.setText(valueView, label);
        }
    }

    private CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        // mapBindings was asked for three slots: index 0 is the card root, and indexes 2 and 1 are
        // the text views handed to the parent constructor.
        mCardView = (MaterialCardView) bindings[0];
        mCardView.setTag(null);
        labelView.setTag(null);
        valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
