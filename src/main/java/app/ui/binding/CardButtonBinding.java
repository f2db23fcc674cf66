/*
 * Binds a card with a title and an action button to four values kept in the superclass: a click
 * listener, a label string and two booleans. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits and writes only the views whose masks match. invalidateAll sets a bit that every view
 * mask includes, so the first pass after construction writes all three views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds2;

public class CardButtonBinding extends TextFieldBinding  {

    /**
     * The layout has no included layouts and no views looked up by id alone, so mapBindings gets
     * null for both tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 click listener, 0x2 label, 0x4 setEnabled, 0x8 setVisible, 0x10
     * full refresh. The value starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    private final MaterialCardView cardView;

    private final TextView titleView;

    private final Button actionButton;

    /**
     * Cached ClickDelegate reused on every rebind, so only its target changes and no new listener
     * object is made per pass.
     */
    private ClickDelegate mOldListener;

    public CardButtonBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the layout's three views in an array that the private constructor
        // reads as 0 card, 1 title, 2 button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardButtonBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers; it registers none.
        super(bindingComponent, root, 0
            );
        this.cardView = (MaterialCardView) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array; setRootTag then
        // stores this binding on the root view.
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so all three views are written even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x10 alone already matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the full-refresh bit, means a pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClick(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Besides the full-refresh bit, 0x1 is the only bit in the listener mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.enabled = Visible;
        synchronized(this) {
            // Bit 0x8 feeds the card visibility mask 0x18. Example: setVisible(true) stores true,
            // and executeBindings then passes !true = false to toVisibility for the card.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.visible = Enabled;
        synchronized(this) {
            // Bit 0x4 feeds the button text mask 0x14, which picks one of two resource strings
            // from the value stored here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to map and every call returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id. A null passed for either boolean variable
        // throws NullPointerException on unboxing, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (com.cyvator.BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter called during the pass sets
            // fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String text = this.text;
        boolean visible = this.visible;
        boolean enabled = this.enabled;
        java.lang.String actionButtonText = null;
        ClickDelegate clickListenerDelegate;
        // The delegate is built only when bit 0x1 or 0x10 is set and a listener exists. If a bit
        // is set but the listener is null, the delegate stays null and the write below clears the
        // button's listener.
        if (((dirtyFlags & 0x11L) != 0) && clickListener != null) {
            ClickDelegate delegate = this.mOldListener;
            if (delegate == null) {
                delegate = new ClickDelegate();
                this.mOldListener = delegate;
            }
            clickListenerDelegate = delegate.setValue(clickListener);
        } else {
            clickListenerDelegate = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= (visible) ? 0x40L : 0x20L;
            }
            // Example: after setEnabled(true) only bit 0x4 is set; 0x4 & 0x14 is nonzero and the
            // field read as visible is true, so card_action_enabled is loaded.
            actionButtonText = 
            visible ? actionButton.getResources().getString(ResourceIds2.card_action_enabled) : actionButton.getResources().getString(ResourceIds2.card_action);
        }
        // Outside mask 0x18 the value is false, but it is then unused because the same mask guards
        // the card write below.
        boolean cardVisible = ((dirtyFlags & 0x18L) != 0) ? !enabled : false;

        if ((dirtyFlags & 0x18L) != 0) {
            this.cardView.setVisibility(VisibilityUtils.toVisibility(cardVisible));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(titleView, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.actionButton.setOnClickListener(clickListenerDelegate);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(actionButton, actionButtonText);
        }
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;
        public ClickDelegate setValue(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;

            // Returns this so the caller can pass the wrapper straight to setOnClickListener; a
            // null target yields null instead of a wrapper.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to the target set by the most recent setValue.
            this.delegate.onClick(arg0);
        }
    }
}
