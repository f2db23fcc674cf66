/*
 * Binds a card that switches between a shimmer placeholder, a list with title and subtitle, and an
 * included error-retry layout according to a ViewState value. Four setters store their value, set
 * one dirty bit and request a rebind: dataSource 1, columnCount 2, selectedIndex 4 and viewModel
 * 8, with 16 as the full-rebind bit. executeBindings clears the bits under the lock, sets
 * visibilities from the view state, forwards the other three values to the included binding and
 * then runs that binding's pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home3.HomeView;
import ui.binding.VisibilityUtils;
import app.inject.ViewState;
import app.res.LayoutIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class ShimmerListBinding extends ListScreenBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Seven slots are used: slot 1, the container frame, includes item_error_retry at slot 6.
        // With no id map, only the tagged views in slots 0 to 5 are found.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, new String[]{"item_error_retry"}, new int[]{6}, new int[]{LayoutIds.item_error_retry});
        VIEWS_WITH_IDS = null;
    }

    private final MaterialCardView cardView;

    private final ShimmerFrameLayout shimmerLayout;

    private final ItemBindingBase errorRetryBinding;

    /**
     * -1 keeps everything dirty until invalidateAll in the constructor sets the full-rebind bit
     * 16.
     */
    private long dirtyFlags = -1;

    public ShimmerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        container.setTag((Object) null);
        recycler.setTag((Object) null);
        cardView = ((MaterialCardView) bindings[0]);
        cardView.setTag((Object) null);
        errorRetryBinding = ((ItemBindingBase) bindings[6]);
        setContainedBinding(errorRetryBinding);
        shimmerLayout = ((ShimmerFrameLayout) bindings[5]);
        shimmerLayout.setTag((Object) null);
        titleView.setTag((Object) null);
        subtitleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }

        if (errorRetryBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        // The included binding keeps its own dirty state, so it must be invalidated too for a full
        // refresh to reach its views.
        errorRetryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public void setDataSource(HomeView dataSource) {
        this.dataSource = dataSource;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ViewState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.selectedIndex == variableId) {
            // The cast unboxes the value, so null for an int variable throws a
            // NullPointerException.
            setSelectedIndex((int) variable);
        } else if (com.cyvator.BR.dataSource == variableId) {
            setDataSource((HomeView) variable);
        } else if (com.cyvator.BR.columnCount == variableId) {
            setColumnCount((int) variable);
        } else if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeView dataSource = this.dataSource;
        int columnCount = this.columnCount;
        int selectedIndex = this.selectedIndex;
        ViewState viewModel = this.viewModel;
        boolean isViewModelLoading = false;
        boolean isViewModelDataItem = false;
        // Each mask adds the full-rebind bit 0x10 to one variable's bit. Example: setColumnCount
        // alone leaves flags at 2; only 0x12 matches, so only setKind runs and every visibility
        // stays as it was.
        long dirtyFlagsDataSource = dirtyFlags & 0x11L;
        long dirtyFlagsColumnCount = dirtyFlags & 0x12L;
        long dirtyFlagsSelectedIndex = dirtyFlags & 0x14L;
        long dirtyFlagsViewModel = dirtyFlags & 0x18L;
        {
            if ((dirtyFlagsViewModel) != 0) {

                // Both tests compare by reference with the two constants; a null view model or any
                // other state makes both false, so the recycler, shimmer, title and subtitle all
                // receive false for visibility.
                isViewModelLoading = (viewModel) == (ViewState.LOADING);

                isViewModelDataItem = (viewModel) == (ViewState.DATA);
            }
            if ((dirtyFlagsViewModel) != 0) {
                // The recycler, title and subtitle share the DATA test and change together, while
                // the shimmer follows LOADING alone.
                this.recycler.setVisibility(VisibilityUtils.toVisibility(isViewModelDataItem));
                // The included binding gets the raw view model, not the two derived flags, so it
                // sees every state, null included.
                this.errorRetryBinding.setViewModel(viewModel);
                this.shimmerLayout.setVisibility(VisibilityUtils.toVisibility(isViewModelLoading));
                this.titleView.setVisibility(VisibilityUtils.toVisibility(isViewModelDataItem));
                this.subtitleView.setVisibility(VisibilityUtils.toVisibility(isViewModelDataItem));
            }
        }
        if (dirtyFlagsSelectedIndex != 0) {
            // Values are forwarded under different names: selectedIndex becomes setState,
            // dataSource setItem and columnCount setKind.
            this.errorRetryBinding.setState(selectedIndex);
        }
        if (dirtyFlagsDataSource != 0) {
            this.errorRetryBinding.setItem(dataSource);
        }
        if (dirtyFlagsColumnCount != 0) {
            this.errorRetryBinding.setKind(columnCount);
        }
        // This runs after the forwarding above, so the included layout applies the new values in
        // this same pass.
        ViewDataBinding.executeBindingsOn(errorRetryBinding);
    }
}
