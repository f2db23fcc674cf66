/*
 * Binds a layout whose only mapped view is a root FrameLayout and which declares no variables. The
 * constructor clears the frame's tag and calls invalidateAll, which sets bit 0x1. executeBindings
 * writes nothing and only clears the bits, so hasPendingBindings reports true from construction
 * until the first binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class SimpleFrameBinding extends EmptyViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags = -1;
    private final FrameLayout container;

    public SimpleFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    private SimpleFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View aRoot, Object[] bindings) {
        super(bindingComponent, aRoot, 0
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables exist here, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits under the monitor is the whole pass; afterwards hasPendingBindings
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
