/*
 * Binds a card layout to two variables: a label string shown in labelText and a click listener for
 * actionButton. Each setter stores its value, sets a dirty bit under the instance lock and
 * requests a rebind. executeBindings later takes and clears those bits in one step and updates
 * only the views whose bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

/**
 * Dirty bits: 0x1 label, 0x2 click clickListener, 0x4 full invalidate. Clicks go through a reused
 * ClickDelegate.
 */
public class ActionCardBinding5 extends ActionButtonBinding5 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the view with id actionIcon to slot 3 of the bindings array; slots 0 to 2 are filled
     * from the layout's binding tags.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds.actionIcon, 3);
    }
    // views
    private final MaterialCardView card;
    // variables
    private ClickDelegate clickDelegate;
    /**
     * Pending-work bits: every bit is set at first, and the constructor's invalidateAll then
     * narrows them to the full-invalidate bit 0x4.
     */
    private long dirtyFlags = -1L;

    public ActionCardBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array that the private constructor casts: the card at 0,
        // labelText at 1, actionButton at 2 and the actionIcon view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ActionCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.actionButton.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so both the text and the click handler get their initial
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the 0x4 left by the constructor until the
     * first executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are tracked, since the super call passes a local field count of 0, so
     * there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Routes a value by its BR id to the matching setter and returns false for any id this layout
     * does not declare; a value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.onClickListener == variableId) {
            setOnClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use, so a setter that runs
        // during this pass marks a bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Label = this.label;
        OnClickListener clickListener = this.clickListener;
        // Each view reacts to its own bit or the full-invalidate bit: 0x5 is label or full, 0x6 is
        // listener or full. For example, after setLabel alone the flags are 0x1, so only the text
        // is rewritten.
        long labelDirty = dirtyFlags & 0x5L;
        long listenerDirty = dirtyFlags & 0x6L;
        ClickDelegate delegate;
        // The delegate is made once and then re-pointed. A null clickListener leaves delegate null, so
        // the button's clickListener is cleared.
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
        if (listenerDirty != 0) {
            // setOnClickListener with null removes the handler. On Android the button stays
            // clickable once a clickListener has been set.
            this.actionButton.setOnClickListener(delegate);
        }
        if (labelDirty != 0) {
            TextViewBindingAdapter.setText(this.labelText, Label);
        }
    }

    /**
     * Forwards each click to the current clickListener. One instance stays on the button across
     * rebinds.
     */
    public static class ClickDelegate implements OnClickListener {
        /**
         * The listener that clicks are forwarded to; it is replaced in place, so the button keeps
         * the same forwarder object.
         */
        private OnClickListener delegate;

        public ClickDelegate setDelegate(OnClickListener delegate) {
            this.delegate = delegate;
            // Returning null for a null clickListener makes sure the button is never left with a
            // forwarder whose target is null.
            return (delegate == null) ? null : this;
        }

        /**
         * Reached only through the button, and within this class the button only receives this
         * instance after setDelegate was called with a non-null listener.
         */
        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
