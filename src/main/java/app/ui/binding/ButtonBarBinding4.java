/*
 * Binds a button bar whose container and cancel button are shown or hidden by two booleans.
 * setConfirmed stores into cancelled and setCancelled into confirmed; each sets its own dirtyFlags
 * bit and requests a rebind. executeBindings copies and clears the bits, then applies
 * VisibilityUtils.toVisibility to the container from cancelled and to the cancel button from
 * confirmed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.R;
import ui.binding.VisibilityUtils;

public class ButtonBarBinding4 extends ConfirmBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    /**
     * Bit 1 marks cancelled, 2 confirmed and 4 a full rebind from invalidateAll.
     */
    private long dirtyFlags;
    private final LinearLayout container;

    static {
        // Views that have an id but no binding expression, placed at slots 2 and 3 of the array
        // that mapBindings returns.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.button_bottom_space, 2);
        viewIds.put(R.id.danger_ok, 3);
    }

    public ButtonBarBinding4(DataBindingComponent bindingComponent, View view) {
        // 4 slots: 0 container, 1 cancel button, and 2 and 3 from viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private ButtonBarBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (Button) bindings[3], (Button) bindings[1]);
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks of executeBindings, so both views get refreshed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setConfirmed(boolean cancelled) {
        this.cancelled = cancelled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setCancelled(boolean confirmed) {
        this.confirmed = confirmed;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(331);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.confirmed == variableId) {
            // The cast unboxes the Object, so these ids expect a Boolean value.
            setConfirmed((boolean) variable);
        } else if (com.cyvator.BR.cancelled == variableId) {
            setCancelled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean cancelled = this.cancelled;
        boolean confirmed = this.confirmed;
        // Example: after only setCancelled, dirtyFlags is 2; 2 & 5 = 0 leaves the container alone,
        // and 2 & 6 = 2 updates the cancel button.
        if ((dirtyFlags & 5) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(cancelled));
        }
        if ((dirtyFlags & 6) != 0) {
            this.cancelButton.setVisibility(VisibilityUtils.toVisibility(confirmed));
        }
    }
}
