/*
 * Binds a card holding one text view to two variables, a title and a checked flag, and updates
 * only the views whose inputs changed. Each setter stores its value in the inherited field, sets
 * one bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the same lock and pushes the values to the views. Title is bit 1, checked is bit 2, and
 * bit 4 is the full-rebind bit, so invalidateAll reaches both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class CardTextBinding2 extends ToggleItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final MaterialCardView cardView;

    private final TextView titleView;
    /**
     * Starts with every bit set, so any check before the first pass reports pending work; the
     * constructor's invalidateAll then replaces it with the full-rebind bit 4.
     */
    private long dirtyFlags = -1;

    public CardTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: slot 0 is the root card and slot 1 the title view, with no
        // includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        cardView = ((MaterialCardView) bindings[0]);
        cardView.setTag((Object) null);
        titleView = ((TextView) bindings[1]);
        titleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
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
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            // The cast unboxes the value, so passing null for the checked variable throws a
            // NullPointerException.
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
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
        String title = this.title;
        boolean checked = this.checked;
        boolean checkedItemNull = false;
        // Mask 5 is title bit 1 plus full-rebind bit 4, and mask 6 is checked bit 2 plus 4.
        // Example: setTitle on a clean binding leaves flags at 1; 1 & 5 is 1, so the text is set,
        // while 1 & 6 is 0, so the card's visibility is left alone.
        long dirtyFlagsTitle = dirtyFlags & ((long) 5);
        long dirtyFlagsChecked = dirtyFlags & ((long) 6);
        if (dirtyFlagsChecked != 0) {

            // The card's visibility follows the negated flag, so a checked item passes false to
            // toVisibility.
            checkedItemNull = !checked;
        }
        if (dirtyFlagsChecked != 0) {

            this.cardView.setVisibility(VisibilityUtils.toVisibility(checkedItemNull));
        }
        if (dirtyFlagsTitle != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
