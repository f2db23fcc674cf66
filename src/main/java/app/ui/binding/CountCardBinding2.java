/*
 * Binds a card that shows a count in the locale's plural form and wires a button's clicks to a
 * variable listener. setCount and setClickListener each store a value, set a dirty bit and request
 * a rebind. executeBindings formats the count from a plurals resource and points the button at a
 * single reused ClickDelegate that forwards to the current listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.PluralIds;

public class CountCardBinding2 extends ClickableBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * With no id map, mapBindings fills all three slots (card, count text, button) from the
     * layout's binding tags.
     */
    private static final SparseIntArray VIEW_IDS = null;
    // views
    private final MaterialCardView card;
    private final TextView countView;
    // variables
    private ClickDelegate clickDelegate;
    private long dirtyFlags = -1L;
    private final Button actionButton;

    public CountCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private CountCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * count owns bit 0x2, clickListener owns 0x1 and 0x4 means a full rebind.
     */
    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setClickListener(OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * The int cast unboxes an Integer, so a null value throws NullPointerException before setCount
     * runs.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.count == variableId) {
            setCount((int) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((OnClickListener) variable);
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
        OnClickListener clickListener = this.mClickListener;
        int count = this.mCount;
        // 0x5 is listener or full rebind; countDirty below uses 0x6, which is count or full
        // rebind.
        long listenerDirty = dirtyFlags & 0x5L;
        String countText = null;
        ClickDelegate delegate;
        // A null listener leaves delegate null, so the button's listener is removed. A non-null
        // listener re-points the single ClickDelegate, which is created on first use.
        if (listenerDirty != 0 && clickListener != null) {
            ClickDelegate existing = this.clickDelegate;
            if (existing == null) {
                existing = new ClickDelegate();
                this.clickDelegate = existing;
            }
            delegate = existing.setDelegate(clickListener);
        } else {
            delegate = null;
        }
        long countDirty = dirtyFlags & 0x6L;
        if (countDirty != 0) {
            this.countView.getResources().getQuantityString(PluralIds.count, count, Integer.valueOf(count));
            // count both picks the plural form and is the format argument. For example, count 3
            // selects the locale's form for 3 and formats 3 into it.
            countText = this.countView.getResources().getQuantityString(PluralIds.count, count, Integer.valueOf(count));
        }
        if (countDirty != 0) {
            TextViewBindingAdapter.setText(this.countView, countText);
        }
        if (listenerDirty != 0) {
            this.actionButton.setOnClickListener(delegate);
        }
    }

    /**
     * Forwards clicks to the listener given to setDelegate. setDelegate returns null for a null
     * listener, so the caller sets no forwarder.
     */
    public static class ClickDelegate implements OnClickListener {
        private OnClickListener delegate;

        public ClickDelegate setDelegate(OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reached only from the button, and within this class the button only receives this
            // instance after a non-null listener was set.
            this.delegate.onClick(arg0);
        }
    }
}
