/*
 * Keeps one Button inside a LinearLayout row in step with two bound values, a click listener and a
 * label. Each setter stores its value, sets its own bit in a dirty mask under the object lock and
 * requests a rebind. executeBindings later takes and clears the mask and touches the button only
 * for the bits that are set, and setVariable reaches the same setters by variable id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionRowBinding extends ActionBinding2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private final Button mboundView1;
    private final LinearLayout mboundView0;
    /**
     * Dirty mask: bit 1 is the click listener, bit 2 the label and bit 8 a full refresh from
     * invalidateAll.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds = null;

    public ActionRowBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a two-slot array from the inflated view: slot 0 is the root
        // LinearLayout and slot 1 the Button, as the private constructor reads them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the full-refresh bit alone, and 8 is part of both masks in
            // executeBindings, so the listener and the text are both reapplied.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    public void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a setter that runs after this point marks
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        String text = this.label;
        // Mask 10 is the label (2) or a full refresh (8). After setLabel alone the mask is 2, so 2
        // & 9 is 0 and the listener is left alone, while 2 & 10 is 2 and the text is set.
        long labelFlags = dirtyFlags & 10;
        if ((dirtyFlags & 9) != 0) {
            this.mboundView1.setOnClickListener(onClickListener);
        }
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Every bit is set during construction, and invalidateAll at the end narrows the mask to
        // 8.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the tag that mapBindings used to find this view.
        linearLayout.setTag(null);
        Button button = (Button) bindings[1];
        this.mboundView1 = button;
        button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
