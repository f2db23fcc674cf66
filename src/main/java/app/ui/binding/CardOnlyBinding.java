/*
 * Binds a card layout with a button but no data variables. The constructor maps the root into a
 * two-slot array, keeps the card and passes the button to the superclass. It then calls
 * invalidateAll, whose only effect is a pass that clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds;

public class CardOnlyBinding extends ButtonOnlyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    private final MaterialCardView cardView;

    static {
        // Registers the button under slot 1, which the private constructor casts to Button.
        sViewsWithIds.put(ResourceIds.cardOnlyButton, 1);
    }

    public CardOnlyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, since executeBindings clears the flags without
            // reading them.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so this returns false for every call.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, because nothing here depends on data. This keeps hasPendingBindings() from
        // reporting pending work forever.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // no data to bind
    }

    private CardOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root, 
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings() returns true.
        invalidateAll();
    }
}
