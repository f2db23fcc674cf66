/*
 * Binds one View.OnClickListener variable to both buttons of a two-button row. setClickListener
 * stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the
 * listener in a reusable ClickDelegate and installs that same wrapper on primaryButton and
 * secondaryButton. Bit 0x2 is the full-refresh bit set by invalidateAll, which the constructor
 * calls.
 */
package app.ui.binding;

import android.view.View;

public class ButtonPairBinding2 extends ButtonPairBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private ButtonPairBinding2.ClickDelegate clickDelegate;
    /**
     * 0x1 marks that clickListener changed and 0x2 marks a full refresh. The value stays -1 until
     * the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;

    public ButtonPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonPairBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the clickListener id is accepted; any other id returns false and leaves the binding
        // unchanged.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener buttonClickListener = null;
        final boolean longDirtyFlagsBoolean0 = (dirtyFlags & 0x3L) != 0;

        // The delegate object is created once and reused, and only its target is swapped. With a
        // null listener, buttonClickListener stays null and both buttons have their listeners
        // cleared.
        if (longDirtyFlagsBoolean0 && clickListener != null) {
            if (clickDelegate == null) {
                clickDelegate = new ButtonPairBinding2.ClickDelegate();
            }
            buttonClickListener = clickDelegate.setDelegate(clickListener);
        }
        if (longDirtyFlagsBoolean0) {
            this.primaryButton.setOnClickListener(buttonClickListener);
            this.secondaryButton.setOnClickListener(buttonClickListener);
        }
    }

    /**
     * Forwards clicks to whatever listener was last set, so one instance serves both buttons
     * across rebinds.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null target, so the caller installs no listener instead of a
            // wrapper whose onClick would dereference null.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
