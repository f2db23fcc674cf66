/*
 * Wraps one included retry layout in a FrameLayout and adds no variables of its own: setVariable
 * accepts no id, and executeBindings only clears its flags and runs the included binding. Pending
 * state and invalidation are passed on to that included binding. A whole-object change reported
 * for local field 0 marks this binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public class RetryFrameBinding extends IncludeHolderBinding {

    private final FrameLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private long mDirtyFlags;

    /**
     * fieldId 0 is the whole-object change; other field ids are ignored. Returning true tells
     * ViewDataBinding to schedule a rebind.
     */
    private boolean onRetryLayoutChanged(final BaseScreenBinding baseScreenBinding, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Without own changes, the answer is whatever the included binding reports.
        return super.content.hasPendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; 0x1 is set by onRetryLayoutChanged.
            mDirtyFlags = 2L;
        }
        super.content.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // 0 is the only local field id, as counted by the 1 passed to the superclass, and it holds
        // the included BaseScreenBinding.
        if (localFieldId != 0) {
            return false;
        }
        return this.onRetryLayoutChanged((BaseScreenBinding) object, fieldId);
    }

    static {
        (includes = new ViewDataBinding.IncludedLayouts(2)).setIncludes(0, new String[]{"error_retry_layout"}, new int[]{1}, new int[]{LayoutIds.error_retry_layout});
        viewIdMap = null;
    }

    public RetryFrameBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, RetryFrameBinding.includes, RetryFrameBinding.viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable id is accepted, so every call returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read; the included binding applies its own changes.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(super.content);
    }

    private RetryFrameBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // array[1] is the included retry layout from slot 1, declared as included into the root at
        // slot 0.
        super(dataBindingComponent, view, 1, (BaseScreenBinding) array[1]);
        this.mDirtyFlags = -1L;
        // Links the include so it is bound together with this binding.
        setContainedBinding(super.content);
        (this.rootLayout = (FrameLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
