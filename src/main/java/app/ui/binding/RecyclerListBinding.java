/*
 * Binds a layout holding a RecyclerView and an empty-state text view under a LinearLayout root. It
 * declares no variables and no observed fields, so its binding pass only clears the dirty flag.
 * The two views are handed to the superclass, and callers drive them directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public class RecyclerListBinding extends ListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {

        // These ids map to slots 1 and 2 of the bindings array. Slot 0 is the root, which gives
        // the 3 slots the constructor requests.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.emptyText, 1);
        viewIds.put(ResourceIds.recyclerView, 2);
    }

    @NonNull
    private final LinearLayout container;
    private long dirtyFlags;

    public RecyclerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1L;

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);

        // Sets the single dirty bit and schedules a pass that only clears it.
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
        // No fields are registered (local field count 0), so this always reports no change.
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables belong to this layout, so this always returns false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to views; clearing the flag lets hasPendingBindings report
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
