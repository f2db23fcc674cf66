/*
 * Binds a dialog layout whose confirm button forwards clicks to a NumberPickerCallbacks item.
 * mapBindings fills a four-slot view array, and the constructor wires one ItemClickListener with
 * source id 1. executeBindings attaches that listener whenever bit 0x2 is dirty, which both the
 * all-ones start value and invalidateAll set. The item is read only when a click arrives, so
 * setItem changes no view: it marks bit 0x1, notifies the property change and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.NumberPickerCallbacks;
import app.callback.ItemClickListener;
import app.res.ResourceIds;

public class BannerBinding extends DialogButtonsBinding
        implements ItemClickListener.OnItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps dialog_title and dialog_message to slots 2 and 3 of the array mapBindings fills; the
     * constructor reads slot 0 as the root layout and slot 1 as the button.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    // views
    @NonNull
    private final ConstraintLayout root;
    // click listeners
    @NonNull
    private final View.OnClickListener clickListener;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public BannerBinding(@NonNull final DataBindingComponent bindingComponent,
                         @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIds));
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
            dirtyFlags = 0x2L;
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
    public void setItem(@Nullable final NumberPickerCallbacks item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int source,
                                  @NonNull final View view) {
        // Copies the field into a local so the null check and the call see the same object even if
        // setItem runs in between. The source id is ignored because this class creates only one
        // listener.
        final NumberPickerCallbacks item = this.item;
        if (item != null) {
            item.onConfirmed();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((NumberPickerCallbacks) variable);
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
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            confirmButton.setOnClickListener(clickListener);
        }
    }

    private BannerBinding(@NonNull final DataBindingComponent component,
                          @NonNull final View root,
                          @Nullable final Object[] objects) {
        super(component,
                root,
                0,
                (Button)objects[1],
                (TextView)objects[3],
                (TextView)objects[2]);
        // Clears the layout tags on the button and root before the root receives this binding's
        // own tag.
        confirmButton.setTag(null);
        this.root = (ConstraintLayout)objects[0];
        this.root.setTag(null);
        setRootTag(root);
        clickListener = new ItemClickListener(this, 1);
        // Runs last so the clickListener field is already assigned when the first rebind attaches
        // it.
        invalidateAll();
    }

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.dialog_title, 2);
        viewIds.put(ResourceIds.dialog_message, 3);
    }
}
