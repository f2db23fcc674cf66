/*
 * Binds a click listener onto an action button inside a MaterialCardView root. setClickListener
 * stores the listener, marks a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the instance lock and, when any relevant bit is set, installs the listener
 * through a wrapper that is reused across passes. Both views are held in private fields set by the
 * private constructor, which ends by invalidating so the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class ClickableCardBinding2 extends ClickableBinding3 {

    /**
     * Bit 1 comes from setClickListener and bit 2 from invalidateAll; mask 3 in executeBindings
     * tests for either.
     */
    private long dirtyFlags;
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final Button actionButton;
    private CardClickWrapper listenerWrapper;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray includedViews = null;

    public ClickableCardBinding2(DataBindingComponent component, View root) {
        // Collects 2 views from root: index 0 is read as the card and index 1 as the button.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, includedLayouts, includedViews));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2, which on its own is enough to pass the mask 3 test on
            // the next pass.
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
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than clickListener is rejected with false, leaving the state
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener androidViewViewOnClickListenerNull = null;
        // For example, flags 2 (only invalidateAll) give 2 & 3 = 2, so the current listener,
        // possibly null, is reapplied; flags 0 skip the button entirely.
        if ((dirtyFlags & 3) != 0) {
            if (clickListener == null) {
                androidViewViewOnClickListenerNull = null;
            } else {
                // Built lazily on the first non-null listener and reused afterwards, so the button
                // keeps one listener object.
                if (listenerWrapper == null) {
                    listenerWrapper = new CardClickWrapper();
                }
                androidViewViewOnClickListenerNull = listenerWrapper.wrap(clickListener);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.actionButton.setOnClickListener(androidViewViewOnClickListenerNull);
        }
    }

    private ClickableCardBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
        );
        // All bits set as a placeholder until invalidateAll at the end replaces the value with 2.
        this.dirtyFlags = -1;
        // Unlike the button-bar binding, the base class receives no views, so both views are cast
        // and stored here.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class CardClickWrapper implements View.OnClickListener {
        private View.OnClickListener delegate;

        public CardClickWrapper wrap(View.OnClickListener value) {
            this.delegate = value;
            // Returns null for a null delegate, so setOnClickListener clears the button instead of
            // installing a wrapper with nothing to call.
            return this.delegate == null ? null : this;
        }

        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
