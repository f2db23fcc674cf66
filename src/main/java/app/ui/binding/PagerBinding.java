/*
 * Data binding for a layout whose single view is a ViewPager2. It has no bindable variables, so
 * the dirty flag only records that a pass is pending, and executeBindings simply clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class PagerBinding extends PagerBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray includedViews;


    private long dirtyFlags;

    static {
        includedLayouts = null;
        includedViews = null;
    }

    public PagerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view; the private constructor passes index 0 to the base class as the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, includedViews));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable is supported, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flags makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private PagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[0]
        );
        // All bits set until invalidateAll below replaces the value with 1.
        this.dirtyFlags = -1;
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
