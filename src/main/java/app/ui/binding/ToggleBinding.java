/*
 * Data-binding class for a layout with one button. setClickListener stores the listener, marks bit
 * 1 and requests a rebind; executeBindings then attaches it to the button through a reusable
 * ClickListenerWrapper. invalidateAll sets bit 2, so mask 3 covers both triggers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleBinding extends ClickBinding2 {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseViews = null;
    /**
     * Created on the first non-null listener and reused afterwards, so the button keeps one
     * wrapper object across rebinds while its delegate changes.
     */
    private ClickListenerWrapper listenerCache;
    private long dirtyFlags = -1;
    private final Button mboundView1;
    private final LinearLayout root;

    public ToggleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseViews));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        ClickListenerWrapper androidViewViewOnClickListener = null;
        // Example: setClickListener(null) sets bit 1 with a null listener, so the wrapper is left
        // untouched and the button gets a null listener, which clears any previous one.
        if ((dirtyFlags & 3) != 0 && clickListener != null) {
            ClickListenerWrapper listener = this.listenerCache;
            if (listener == null) {
                listener = new ClickListenerWrapper();
                this.listenerCache = listener;
            }
            androidViewViewOnClickListener = listener.setDelegate(clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(androidViewViewOnClickListener);
        }
    }

    /**
     * Slot 0 is the root LinearLayout and slot 1 the button; their tags are cleared before
     * setRootTag, and invalidateAll forces the first full pass.
     */
    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks to a replaceable delegate. setDelegate returns null for a null delegate, so
     * the caller then attaches no wrapper at all; that is why onClick forwards without a check.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickListenerWrapper setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
