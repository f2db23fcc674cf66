/*
 * Drives a card holding a loading shimmer, a content layout with the included item_error_retry
 * binding, a RecyclerView and an action button, all from a ScheduleViewModel. The model is
 * observed in slot 0, and each property change it reports sets one dirty bit. executeBindings then
 * reads only the model values tied to the set bits and pushes them to the views and the included
 * binding. A second variable, a HomeScrollView, is handed to the included binding and is also the
 * target of the action button, whose click calls onRefresh3.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import booking.viewmodel.ScheduleViewModel;
import app.callback.ItemClickListener;
import app.home3.HomeScrollView;
import app.res.LayoutIds;
import app.inject.ViewState;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ui.binding.VisibilityUtils;

public class LoadingRetryBinding extends CardListBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes;

    private final ShimmerFrameLayout mboundView1;
    private final LinearLayout mboundView2;
    /**
     * Child binding for the included layout. Its pending work counts as this binding's own, and it
     * is executed at the end of every pass.
     */
    private final ItemBindingBase retryInclude;
    private final Button actionButton;
    /**
     * Routes action-button clicks to onItemClick with source id 1.
     */
    private final View.OnClickListener mCallback88;
    /**
     * Bit 1 means the model was replaced or fully changed and bit 2 the card. Bits 4, 8 and 16 are
     * single model properties, used by executeBindings for the load state, item count and loaded
     * flag, and bit 32 is a full refresh.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds;

    static {
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(6);
        includes = layouts;
        // The single include hangs under the LinearLayout at binding slot 2 and lands in slot 5.
        layouts.setIncludes(2, new String[]{"item_error_retry"}, new int[]{5}, new int[]{LayoutIds.item_error_retry});
        viewsWithIds = null;
    }

    public LoadingRetryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private boolean onChangeState(ScheduleViewModel scheduleViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, and 345, 261 and 5 each set one bit. Any other
        // id returns false without scheduling a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 345) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 261) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 5) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.retryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.retryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeState((ScheduleViewModel) object, fieldId);
    }

    @Override
    public void setInfo(ScheduleViewModel scheduleViewModel) {
        // Registering in slot 0 replaces the observer on any earlier model, so only the current
        // model's changes reach onFieldChange.
        updateRegistration(0, scheduleViewModel);
        this.cardInfo = scheduleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setCard(HomeScrollView homeScrollView) {
        this.cardDetail = homeScrollView;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        HomeScrollView homeScrollView = this.cardDetail;
        // Does nothing until a card has been set.
        if (!(homeScrollView == null)) {
            homeScrollView.onRefresh3();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.info == variableId) {
            setInfo((ScheduleViewModel) variable);
        } else if (com.cyvator.BR.card == variableId) {
            setCard((HomeScrollView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeScrollView homeScrollView = this.cardDetail;
        ScheduleViewModel scheduleViewModel = this.cardInfo;
        long detailFlags = dirtyFlags & 34;
        boolean loading = false;
        ViewState viewState = null;
        boolean notLoading;
        boolean hasData;
        int layoutId;
        int itemCount;
        boolean loaded;
        // Mask 61 covers every bit except the card bit 2, so a card-only change skips all model
        // reads.
        if ((dirtyFlags & 61) != 0) {
            boolean isLoading;
            if ((dirtyFlags & 37) != 0) {
                if (scheduleViewModel != null) {
                    viewState = scheduleViewModel.getLoadState();
                }
                // A null model leaves viewState null, so isLoading and hasData are false and
                // notLoading is true: the shimmer and the list get toVisibility(false) and the
                // content layout gets toVisibility(true).
                isLoading = viewState == ViewState.LOADING;
                notLoading = viewState != ViewState.LOADING;
                hasData = viewState == ViewState.DATA;
            } else {
                isLoading = false;
                notLoading = false;
                hasData = false;
            }
            layoutId = (dirtyFlags & 33) != 0 && scheduleViewModel != null ? scheduleViewModel.getLayoutId() : 0;
            // Mask 41 is the model (1), the item count (8) or a full refresh (32). A change to
            // field 261 alone gives mask 8, which passes 61 and 41 but not 37, 33 or 49, so only
            // setKind runs on the include.
            itemCount = (dirtyFlags & 41) != 0 && scheduleViewModel != null ? scheduleViewModel.getItemCount() : 0;
            loaded = (dirtyFlags & 49) != 0 && scheduleViewModel != null && scheduleViewModel.isLoaded();
            loading = isLoading;
        } else {
            loaded = false;
            layoutId = 0;
            itemCount = 0;
            notLoading = false;
            hasData = false;
        }
        // Uses the viewState computed above; when none of the bits in 37 are set, these four views
        // keep their previous state.
        if ((dirtyFlags & 37) != 0) {
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(loading));
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(notLoading));
            this.retryInclude.setViewModel(viewState);
            this.list.setVisibility(VisibilityUtils.toVisibility(hasData));
        }
        if ((dirtyFlags & 33) != 0) {
            this.retryInclude.setState(layoutId);
        }
        if (detailFlags != 0) {
            this.retryInclude.setItem(homeScrollView);
        }
        if ((dirtyFlags & 41) != 0) {
            this.retryInclude.setKind(itemCount);
        }
        // The click callback is attached only on a full refresh, since it never changes after
        // construction.
        if ((dirtyFlags & 32) != 0) {
            this.actionButton.setOnClickListener(this.mCallback88);
        }
        if ((dirtyFlags & 49) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(loaded));
        }
        // Runs the child's pending bindings now, so the values just set on it take effect in the
        // same pass.
        ViewDataBinding.executeBindingsOn(this.retryInclude);
    }

    private LoadingRetryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes one observed slot, for the model; binding slot 0 is the MaterialCardView root and
        // slot 3 the RecyclerView.
        super(bindingComponent, view, 1, (MaterialCardView) bindings[0], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.cards.setTag(null);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[1];
        this.mboundView1 = shimmerFrameLayout;
        shimmerFrameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[2];
        this.mboundView2 = linearLayout;
        linearLayout.setTag(null);
        ItemBindingBase itemBindingBase = (ItemBindingBase) bindings[5];
        this.retryInclude = itemBindingBase;
        setContainedBinding(itemBindingBase);
        Button button = (Button) bindings[4];
        this.actionButton = button;
        button.setTag(null);
        this.list.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the full-refresh pass finds a non-null callback to
        // attach.
        this.mCallback88 = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
