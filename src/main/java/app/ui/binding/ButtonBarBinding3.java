/*
 * Binds a click listener onto a single button inside a LinearLayout root. Setting the listener
 * marks a dirty bit and requests a rebind. executeBindings later reads and clears the bits under
 * the instance lock and, if anything was dirty, installs the listener through a reusable wrapper.
 * The constructor maps the two views, clears their tags and invalidates, so the first pass always
 * runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonBarBinding3 extends ClickableButtonBinding {

    /**
     * Bit 1 is set by setClickListener and bit 2 by invalidateAll; executeBindings acts when
     * either is set (mask 3).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    private ButtonClickWrapper listenerWrapper;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;

    public ButtonBarBinding3(DataBindingComponent component, View root) {
        // Asks the library to collect 2 views from root. The private constructor reads index 0 as
        // the LinearLayout and index 1 as the button.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includedLayouts, includedViews));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing, so a pending bit 1 is dropped, but bit 2 alone
            // still passes the mask 3 check.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the clickListener variable id is accepted; any other id returns false and changes
        // nothing.
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener androidViewViewOnClickListenerNull = null;
        // For example, after setClickListener alone, dirtyFlags is 1 and 1 & 3 is nonzero, so the
        // button gets the new listener. With no bits set, the button is not touched.
        if ((dirtyFlags & 3) != 0) {
            if (clickListener == null) {
                androidViewViewOnClickListenerNull = null;
            } else {
                // The wrapper is created once and re-pointed on later passes, so the button keeps
                // receiving the same listener object.
                if (listenerWrapper == null) {
                    listenerWrapper = new ButtonClickWrapper();
                }
                androidViewViewOnClickListenerNull = listenerWrapper.wrap(clickListener);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.button.setOnClickListener(androidViewViewOnClickListenerNull);
        }
    }

    private ButtonBarBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (Button) bindings[1]
        );
        // Sets every bit until invalidateAll below overwrites the value with 2, so the first
        // executeBindings always applies the listener, even a null one.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class ButtonClickWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ButtonClickWrapper wrap(View.OnClickListener value) {
            this.delegate = value;
            // Returns null for a null delegate, so the button's listener is cleared instead of
            // being set to a wrapper that would call through null.
            return this.delegate == null ? null : this;
        }

        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
