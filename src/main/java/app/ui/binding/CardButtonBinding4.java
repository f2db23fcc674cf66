/*
 * Binds a CardView layout by attaching the inherited clickListener field to the inherited icon
 * view. This happens whenever a rebind runs with bit 0x1 or 0x2 set. The constructor passes three
 * of the four mapped views to the parent and keeps the card itself. Like ButtonRowBinding, it
 * reuses one CardClickHandler that wraps the current listener, or passes null to clear it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.res.ResourceIds;

public class CardButtonBinding4 extends IconLabelBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public CardButtonBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views. sViewsWithIds puts the views with ids icon_card_view and
        // icon_container at indices 2 and 3. The constructor passes indices 3, 1 and 2 to the
        // parent in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[3],  (AppCompatImageView) bindings[1],  (TextView) bindings[2]
        );

        this.card = (CardView) bindings[0];
        this.card.setTag(null);

        this.iconView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so this alone makes the next pass reapply the
            // listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is rejected, so a caller setting variables by id gets false and no bit is
        // marked.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = this.clickListener;
        // clickListener != null
        boolean ClickListenerJavaLangObjectNull = false;
        CardClickHandler ClickListenerItemCallback_1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (ClickListener != null) {
                ClickListenerJavaLangObjectNull = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (ClickListenerJavaLangObjectNull) {
                // The handler is created with the first non-null listener and reused on later
                // passes, so a rebind rewraps rather than allocates.
                ClickListenerItemCallback_1 = (clickHandler == null) ? (clickHandler = new CardClickHandler()) : clickHandler;
                ClickListenerItemCallback_1 = ClickListenerItemCallback_1.wrap(ClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setOnClickListener(((ClickListenerItemCallback_1 != null) ? ClickListenerItemCallback_1 : null));
        }
    }

    // Reusable wrapper around the bound listener; wrap() returns null when no listener is set.
    public static class CardClickHandler implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        public CardClickHandler wrap(android.view.View.OnClickListener value) {
            this.value = value;
            // A null listener yields null, which makes executeBindings clear the icon's click
            // listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
// flag mapping
//   flag 0 (0x1L): clickListener
//   flag 1 (0x2L): invalidate all
    private CardClickHandler clickHandler;

    static {
        // This block runs when the class is initialized, before any constructor passes
        // sViewsWithIds to mapBindings.
        sViewsWithIds.put(ResourceIds.icon_card_view, 2);
        sViewsWithIds.put(ResourceIds.icon_container, 3);
    }
    // views
    private final CardView card;
    // variables
    private long mDirtyFlags = -1L;
}
