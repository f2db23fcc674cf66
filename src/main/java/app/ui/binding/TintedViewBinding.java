/*
 * Binds a nullable Integer color to the background tint of its single root view. setValue stores
 * the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * clears both bits and applies the tint when either was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;

public class TintedViewBinding extends IntegerBinding {
    @NonNull
    private final View tintTarget;
    private long dirtyFlags;

    public TintedViewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, which holds the root view that gets tinted.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private TintedViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;

        tintTarget = (View) bindings[0];
        tintTarget.setTag(null);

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
            // Bit 0x2 is the full invalidation, so the first bind applies the tint even if
            // setValue was never called.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    public void setValue(@Nullable Integer value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value that is not an Integer throws ClassCastException at this cast.
        if (com.cyvator.BR.value == variableId) {
            setValue((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Integer value = this.value;

        // setBackgroundTintList is only available from API 21, so on older builds the tint is
        // skipped.
        if (((dirtyFlags & 0x3L) != 0) && getBuildSdkInt() >= 21) {
            // safeUnbox turns a null value into 0, so a null value applies a tint built from 0
            // instead of keeping the previous tint. The color is wrapped in a single-color state
            // list.
            tintTarget.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBinding.safeUnbox(value)));
        }
    }

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

}
