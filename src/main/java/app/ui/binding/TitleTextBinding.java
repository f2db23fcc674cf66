/*
 * Binds a single label string onto a layout whose root is the TextView itself. setLabel stores the
 * string, sets bit 0x1 and requests a rebind, and executeBindings writes the label into the view
 * when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding extends SingleTextBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final TextView mTitleView;

    public TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent , View root) {
        // mapBindings returns a one-slot array holding the root, which is the text view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // The parent is given zero observable fields, so nothing can report a field change here.
        return false;
    }
    
    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
        	mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false to mark them unhandled; a value that is not a String fails the
        // cast.
        if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        String label = null;
        synchronized(this) {
        	flags = mDirtyFlags;
        	mDirtyFlags = 0x0;
        }
    	label = this.label;
    	// Mask 0x3 covers both a label change and a full refresh, so the first pass after
    	// construction writes the label even when it is null.
    	long dirtyFlags = flags & 0x3L;
        if (dirtyFlags != 0) {
        	TextViewBindingAdapter.setText(mTitleView, label);
        }
    }
	
    private TitleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mTitleView = (TextView) bindings[0];
        mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
