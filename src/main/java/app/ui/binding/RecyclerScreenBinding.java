/*
 * Binds a coordinator screen with an empty-state view and two RecyclerViews to the refreshing and
 * loading flags held by CoordinatorTwoListBinding. Setters set a dirty bit and request a rebind.
 * executeBindings shows the primary list only when not refreshing and the secondary list only
 * while loading. It also hands the empty view an enabled state through binding adapters taken from
 * the DataBindingComponent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.binding.ScreenViewModel;

public class RecyclerScreenBinding extends CoordinatorTwoListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Dirty bits: 0x1 refreshing, 0x2 loading, 0x4 full invalidation; executeBindings tests only
     * these three.
     */
    private long mDirtyFlags;

    private RecyclerScreenBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order differs from parameter order: array[3] is the empty view, array[2] the
        // primary list and array[1] the secondary list.
        super(dataBindingComponent, view, 0, (CoordinatorLayout) array[0], (TextView) array[3], (RecyclerView) array[2], (RecyclerView) array[1]);
        mDirtyFlags = -1L;
        // Fails early when no binding component is given, since executeBindings calls
        // mBindingComponent.getAppBindingAdapters().
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.rootLayout.setTag((Object) null);
        this.emptyView.setTag((Object) null);
        this.primaryList.setTag((Object) null);
        this.secondaryList.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public RecyclerScreenBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includes, viewIdMap));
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
            // 0x4 is included in every mask tested in executeBindings, so all views update on the
            // next pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean refreshing = this.refreshing;
        final boolean loading = this.loading;
        final long refreshingFlags = mDirtyFlags & 0x5L;
        // 8 is View.GONE and 0 is View.VISIBLE.
        final int hidden = 8;
        int secondaryVisibility = 0;
        boolean notRefreshing;
        int primaryVisibility;
        // Example: refreshing true after invalidateAll makes notRefreshing false, so the primary
        // list becomes GONE and the empty view is given false.
        if (refreshingFlags != 0x0L) {
            notRefreshing = !refreshing;
            if (refreshingFlags != 0x0L) {
                mDirtyFlags |= notRefreshing ? 16L : 8L;
            }
            primaryVisibility = notRefreshing ? 0 : 8;
        } else {
            notRefreshing = false;
            primaryVisibility = 0;
        }
        final long loadingFlags = mDirtyFlags & 0x6L;
        if (loadingFlags != 0x0L) {
            if (loadingFlags != 0x0L) {
                mDirtyFlags |= loading ? 64L : 32L;
            }
            // The secondary list is VISIBLE only while loading.
            secondaryVisibility = loading ? 0 : hidden;
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            // The edge settings depend on no variable, so they are applied only on full
            // invalidation.
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.rootLayout, false, true, false, false, false);
        }
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            this.mBindingComponent.getAppBindingAdapters().setViewEnabled(this.emptyView, notRefreshing);
            this.primaryList.setVisibility(primaryVisibility);
        }
        if ((mDirtyFlags & 0x6L) != 0x0L) {
            this.secondaryList.setVisibility(secondaryVisibility);
        }
    }
}
