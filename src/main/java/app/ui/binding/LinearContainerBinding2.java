/*
 * Binds a layout whose only mapped view is its LinearLayout root and which declares no variables
 * or observed fields. The constructor marks everything dirty and requests a bind. executeBindings
 * only clears the flag, so hasPendingBindings turns false after the first pass without any view
 * being changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LinearContainerBinding2 extends BaseBinding {

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags;

    public LinearContainerBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot, which holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewIds));
    }
    private LinearContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);
        // invalidateAll triggers the rebinding
        invalidateAll();
    }
    /**
     * No included layouts and no id-mapped views, so mapBindings fills the single slot with the
     * root.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses; it means a full invalidation.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered (the constructor passes 0), so every id reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variable ids belong to this layout, so this always returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
