/*
 * Binds a layout with a single text view and no variables. The constructor maps one slot, keeps
 * the label and clears its tag. invalidateAll then schedules a pass that only resets the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextOnlyBinding extends EmptyContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is dirty until the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    private final TextView label;

    public TextOnlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            // Any non-zero value would do, since executeBindings never reads the flags.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no data to bind
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root, 
            @NonNull Object[] bindings) {
        // Passes 0 as the count of observed fields, which is why onFieldChange() can always return false.
        super(bindingComponent, root, 0);
        // Slot 0 is the only entry, since the count passed to mapBindings is 1.
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
