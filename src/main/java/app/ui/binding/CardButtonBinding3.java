/*
 * Binds an expandable card's button. setExpanded marks bit 0x2, and executeBindings then loads the
 * button label from resources for the expanded or collapsed state. A full rebind (bit 0x4)
 * attaches the single click handler created in the constructor. A click reaches onItemClick, which
 * reads the current item at that moment and calls its onButtonClick, so setItem only stores the
 * item and flags bit 0x1 without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.card.MaterialCardView;

public class CardButtonBinding3 extends TextPairBinding implements ItemClickListener.OnItemClickListener {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two text views are found by resource id rather than by binding tag and land at
        // indexes 2 and 3 of the bindings array. The private constructor passes them to the
        // superclass in the order 3, 2.
        sViewsWithIds.put(ResourceIds.subtitleId, 2);
        sViewsWithIds.put(ResourceIds.titleId, 3);
    }

    private long dirtyFlags = -1;

    private final MaterialCardView cardView;

    private final Button button;

    private final View.OnClickListener clickHandler;

    public CardButtonBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        button = (Button) bindings[1];
        button.setTag(null);
        setRootTag(root);
        // One handler for the binding's lifetime; it is given this binding and source id 1.
        clickHandler = new ItemClickListener(this, 1);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(HomeView item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The item is read into a local once, so the null check and the call see the same object.
        // A click with no item set does nothing.
        final HomeView currentItem = this.item;
        boolean hasItem = currentItem != null;
        if (hasItem) {
            currentItem.onButtonClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((HomeView) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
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
        boolean expanded = this.expanded;
        String expandButtonLabel = null;
        // Example: setExpanded(true) after the first bind leaves dirtyFlags at 0x2, so the label
        // is reloaded as the expanded string and the click listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            expandButtonLabel = button.getResources().getString(expanded ? ResourceIds2.expandedLabel : ResourceIds2.collapsedLabel);
        }
        // Only a full rebind sets the listener, since clickHandler is final and never needs
        // replacing.
        if ((dirtyFlags & 0x4L) != 0) {
            button.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(button, expandButtonLabel);
        }
    }
}
