/*
 * Binds one optional string to the label of a card layout that also holds a button. setText stores
 * the string, sets bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the object lock, then writes the stored text
 * into labelView when either bit is set. Several setText calls before one pass therefore collapse
 * into a single write. The card, label and button come from the array that mapBindings builds from
 * the root view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds;

public class ButtonCardBinding extends ButtonTextBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button's view id to slot 2 of the bindings array, so mapBindings stores that button
     * at index 2 even though no binding expression uses it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings() reports true until the first
     * executeBindings() pass clears it.
     */
    private long mDirtyFlags = -1L;

    private final MaterialCardView cardView;
    private final TextView labelView;

    static {
        sViewsWithIds.put(ResourceIds.cardButton, 2);
    }

    public ButtonCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            // Sets the full-rebind bit. The mask 0x3 in executeBindings() also covers it, so the label is filled
            // on first bind even if setText was never called.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object sender, int bindingParam) {
        return false;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to property observers under a fixed property id before the rebind is
        // scheduled.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the text variable is accepted; a value that is not a String fails the cast with
        // ClassCastException, and any other id returns false.
        if (com.cyvator.BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a setter that runs during the
            // pass leaves its bit set for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        if ((dirtyFlags & 0x3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, text);
        }
    }

    private ButtonCardBinding(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 2 holds the button registered in sViewsWithIds; slots 0 and 1 are the tagged card
        // and label.
        super(component, root, 0, (Button) bindings[2]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, because the pass it schedules writes to
        // labelView.
        invalidateAll();
    }
}
