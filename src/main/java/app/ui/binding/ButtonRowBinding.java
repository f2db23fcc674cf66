/*
 * Binds a LinearLayout holding one Button to a single View.OnClickListener variable.
 * setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings then
 * installs the listener on the button through a reused ButtonClickHandler wrapper, or clears it
 * when the listener is null. invalidateAll sets bit 0x2, so the first pass applies whatever
 * listener is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonRowBinding extends ListenerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    /**
     * The field starts at -1 with every bit set, and the constructor's invalidateAll then replaces
     * it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);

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
            // Bit 0x2 lies inside the 0x3 mask that executeBindings tests. A full invalidation
            // therefore reapplies the listener even if setClickListener was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A listener passed by id goes through setClickListener, so it marks bit 0x1 exactly as a
        // direct call would. Any other id returns false.
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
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
        ButtonClickHandler ClickListenerItemCallback_1 = null;

        // Example: after setClickListener(l) the flags are 0x1 and l is wrapped. After
        // setClickListener(null) the wrapper stays null and the button's listener is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ClickListener != null) {
                ClickListenerJavaLangObjectNull = true;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (ClickListenerJavaLangObjectNull) {
                // The wrapper is created on first use and kept in clickHandler. Later passes wrap
                // the new listener in that same object instead of allocating another.
                ClickListenerItemCallback_1 = (clickHandler == null) ? (clickHandler = new ButtonClickHandler()) : clickHandler;
                ClickListenerItemCallback_1 = ClickListenerItemCallback_1.wrap(ClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(((ClickListenerItemCallback_1 != null) ? ClickListenerItemCallback_1 : null));
        }
    }

    // Reusable wrapper around the bound listener; wrap() returns null when no listener is set.
    public static class ButtonClickHandler implements android.view.View.OnClickListener {
        /**
         * Holds the listener from the most recent wrap call; onClick forwards every click to it.
         */
        private android.view.View.OnClickListener value;
        public ButtonClickHandler wrap(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null listener lets executeBindings clear the button's listener
            // rather than attach a wrapper with nothing to forward to.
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
    private ButtonClickHandler clickHandler;
}
