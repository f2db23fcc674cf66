/*
 * Keeps a button row in step with three bound values: a selected flag, a click listener and a
 * label. Each setter stores its value in a field from the superclass, sets one dirty bit under the
 * object lock, notifies property listeners and asks for a rebind. executeBindings then takes and
 * clears the bits in one locked step and touches only the views whose bits are set. The bits are
 * 0x1 for the listener, 0x2 for the label, 0x4 for selected and 0x8 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionButtonBinding3 extends ClickableBinding2{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final View divider;
    private final Button button;
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the first pass has run.
     */
    private long mDirtyFlags = -1L;

    public ActionButtonBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside each mask that executeBindings tests (9, 10 and 12), so this one bit
            // refreshes all three views.
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change notice never causes a rebind.
        return false;
    }

    @Override
    public void setSelected(boolean selectedFlag) {

        this.selectedFlag = selectedFlag;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(185);

        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {

        this.clickListener = clickListener;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(241);

        super.requestRebind();
    }

    @Override
    public void setLabel(String labelText) {

        this.labelText = labelText;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(265);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic variable id to its typed setter and returns false for ids this binding
        // doesn't own. The boolean cast unboxes, so a null value for selected throws
        // NullPointerException.
        boolean variableSet = true;
        if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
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
            // The bits are read and cleared under the same lock the setters use, so a setter that
            // runs during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        String labelText = this.labelText;
        boolean selectedFlag = this.selectedFlag;

        boolean hasClickListener = (dirtyFlags & 9L) != 0;
        // Example: after only setLabel, dirtyFlags is 0x2. 0x2 & 10 is nonzero, so the text is
        // set, while 0x2 & 9 and 0x2 & 12 are zero, so the listener and the divider are left
        // alone.
        boolean hasLabel = (dirtyFlags & 10L) != 0;

        if ((dirtyFlags & 12L) != 0) {
            divider.setVisibility(VisibilityUtils.toVisibility(selectedFlag));
        }
        if (hasClickListener) {
            button.setOnClickListener(clickListener);
        }
        if (hasLabel) {
            TextViewBindingAdapter.setText(button, labelText);
        }
    }

    private ActionButtonBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {

        // Zero observable local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);

        container = (LinearLayout) objects[0];
        // Clears the tag that mapBindings used to find this view.
        this.container.setTag(null);

        divider = (View) objects[1];
        this.divider.setTag(null);

        button = (Button) objects[2];
        this.button.setTag(null);

        // Attaches this binding to the root view so it can be fetched from that view later.
        setRootTag(root);

        // Marks everything dirty so the first pass writes all three views.
        invalidateAll();
    }

}
