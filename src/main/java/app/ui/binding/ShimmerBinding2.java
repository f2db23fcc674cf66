/*
 * Wraps a layout whose root is a ShimmerFrameLayout and binds no variables; the only binding work
 * is clearing the pending bit set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerBinding2 extends PlainBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1;

    private final ShimmerFrameLayout shimmerView;

    public ShimmerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ShimmerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes no views, so the shimmer layout at index 0 is held in this class's
        // own field.
        super(bindingComponent, root, 0
        );
        shimmerView = (ShimmerFrameLayout) bindings[0];
        shimmerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Every id is rejected, since the layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits is all a bind does here; afterwards hasPendingBindings returns
            // false until invalidateAll sets bit 1 again.
            this.dirtyFlags = 0;
        }
    }
}
