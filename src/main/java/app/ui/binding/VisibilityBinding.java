/*
 * Shows or hides a frame layout from a boolean. setChecked stores the value, sets bit 0x1 and
 * schedules a rebind. executeBindings passes the value through VisibilityUtils.toVisibility to the
 * container whenever 0x1 or the full-rebind bit 0x2 is set. The text view inside is registered by
 * id and handed to the superclass without being bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.VisibilityUtils;
import app.res.ResourceIds;

public class VisibilityBinding extends CheckedTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    private final FrameLayout container;

    static {
        // The label gets slot 1 of the two-slot array; slot 0 is the container.
        sViewsWithIds.put(ResourceIds.visibilityLabel, 1);
    }

    public VisibilityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            // 0x2 is the full-rebind bit. It makes the first executeBindings() apply visibility from the default
            // checked value, false.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            // Unboxing fails with NullPointerException for a null variable and ClassCastException
            // for a non-Boolean.
            setChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = this.checked;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Example: setChecked(true) sets 0x1, which matches 0x3, so only the container's
            // visibility is recomputed.
            this.container.setVisibility(VisibilityUtils.toVisibility(checked));
        }
    }

    private VisibilityBinding(DataBindingComponent bindingComponent, @NonNull View root, 
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // The container is kept here because the superclass receives only the label.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
