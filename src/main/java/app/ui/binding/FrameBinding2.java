/*
 * Data binding for a layout with a single FrameLayout and no variables. mapBindings fills a
 * one-slot array that holds only the root, and the dirty-flag word is the binding's only state.
 * setVariable rejects every id and executeBindings only clears the flags, so hasPendingBindings
 * turns false after the first execution and true again after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding2 extends PlainBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final FrameLayout container;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public FrameBinding2(@NonNull final DataBindingComponent bindingComponent,
                         @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables are declared, so every variable id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flags under the lock is the only effect.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private FrameBinding2(@NonNull final DataBindingComponent component,
                          @NonNull final View root,
                          @Nullable final Object[] objects) {
        super(component,
                root,
                0);
        container = (FrameLayout)objects[0];
        // Clears the layout tag on the container before the root receives this binding's tag.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
