/*
 * Binds a list screen made of a CoordinatorLayout root, a progress bar, a RecyclerView and two
 * included layouts. The only variable, expanded, drives the progress bar's visibility, and changes
 * in either included binding set their own dirty bits. executeBindings applies visibility when
 * needed and then always runs both included bindings. hasPendingBindings and invalidateAll also
 * reach into both included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;

import ui.binding.VisibilityUtils;

public class RetryListBinding extends ExpandableListBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray includedViews;

    /**
     * Bits: 0x1 means the error-retry include changed, 0x2 the app-bar include changed, 0x4
     * expanded was set, and 0x8 a full invalidation.
     */
    private long dirtyFlags;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ProgressBar progressBar;

    static {
        // Five binding slots: 0 the root, 1 the progress bar, 2 and 3 the included
        // error_retry_layout and appbar_action, and 4 the RecyclerView found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"error_retry_layout", "appbar_action"},
                new int[]{2, 3},
                new int[]{LayoutIds.error_retry_layout, LayoutIds.appbar_action});
        includedViews = new SparseIntArray();
        includedViews.put(ResourceIds.recycler_view, 4);
    }

    public RetryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, includedViews));
    }

    private boolean onChangeErrorRetry(BaseScreenBinding localErrorRetry, int fieldId) {
        // Only field id 0 marks this binding dirty; any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppbarAction(InfoBinding localAppbarAction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which falls inside the 0xc mask, then
            // invalidates both included bindings so they redo their own passes.
            dirtyFlags = 8;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localObject, int fieldId) {
        // Local field 0 is the error-retry include and 1 the app-bar include, matching the casts;
        // any other id is not tracked.
        switch (localFieldId) {
            case 0:
                return onChangeErrorRetry((BaseScreenBinding) localObject, fieldId);
            case 1:
                return onChangeAppbarAction((InfoBinding) localObject, fieldId);
        }
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Marks the bit that, with 0x8, forms the 0xc mask checked in executeBindings.
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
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
        boolean expanded = this.expanded;
        // 0xc covers 0x4 and 0x8. For example, after setExpanded alone the flags are 4 and the bar
        // is updated; if only an include changed (flags 1 or 2), the bar is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(expanded));
        }
        // Runs on every pass regardless of the flags, so the included layouts apply their own
        // pending changes.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    private RetryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed as the third argument is the number of observed local fields, matching the
        // two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (BaseScreenBinding) bindings[2]
                , (RecyclerView) bindings[4]
                , (InfoBinding) bindings[3]
        );
        this.dirtyFlags = -1;
        // Registers the included bindings as children of this one; header is registered before the
        // root views are read and footer after them.
        setContainedBinding(this.header);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setContainedBinding(this.footer);
        setRootTag(root);
        // Replaces the all-bits placeholder set above with 8 and invalidates both includes, so the
        // first pass updates everything.
        invalidateAll();
    }
}
