/*
 * Binds a MaterialCardView to a StudioViewModel: the model's address, studio title and duration go
 * to three TextViews, and its showDuration flag sets the footer button's visibility. The model is
 * observed in slot 0, and each property change it reports sets one dirty bit, so executeBindings
 * re-reads only that property. Clicks on the subtitle text and on the footer button both reach
 * onItemClick, told apart by source id, and act on the HomeView set through setCard, which no view
 * displays.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import booking.viewmodel.StudioViewModel;
import app.callback.ItemClickListener;
import app.home3.HomeView;
import app.res.ResourceIds;

import com.google.android.material.card.MaterialCardView;

import ui.binding.VisibilityUtils;

public class ReceiptCardBinding extends DetailBinding3 implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private final MaterialCardView mboundView0;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback49;
    /**
     * Bit 1 is the whole model, 2 the card, 4 the address, 8 the duration, 16 the studio title, 32
     * showDuration and 64 a full refresh. Bits 4 to 32 are paired with model fields 10, 369, 64
     * and 330 in that order.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds;

    static {
        // Views that have ids but no bound expression are mapped to slots 5 to 9, so mapBindings
        // can hand them to the superclass.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ResourceIds.sectionLabel, 5);
        sparseIntArray.put(ResourceIds.captionLabel, 6);
        sparseIntArray.put(ResourceIds.contentBarrier, 7);
        sparseIntArray.put(ResourceIds.dividerView, 8);
        sparseIntArray.put(ResourceIds.detailLabel, 9);
    }

    public ReceiptCardBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root, four bound views and the five id-only views listed above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private boolean onChangeViewModel(StudioViewModel studioViewModel, int fieldId) {
        // Field id 0 marks the whole model dirty, and 10, 369, 64 and 330 each set their own bit.
        // Any other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 369) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 330) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((StudioViewModel) object, fieldId);
    }

    @Override
    public void setInfo(StudioViewModel studioViewModel) {
        // Moves the slot-0 observer to the new model, so only its changes reach onFieldChange.
        updateRegistration(0, studioViewModel);
        this.sectionInfo = studioViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setCard(HomeView homeView) {
        this.sectionDetail = homeView;
        synchronized (this) {
            // Bit 2 lies outside every mask that executeBindings tests, because the card is read
            // only when a click arrives.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 2 is the footer button and needs only the card. Source 1 is the subtitle text and
        // also needs the model for its title. Any other id does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                HomeView homeView = this.sectionDetail;
                if (homeView != null) {
                    homeView.hideErrors();
                }
            }
            return;
        }
        HomeView homeView = this.sectionDetail;
        StudioViewModel studioViewModel = this.sectionInfo;
        if (homeView != null && studioViewModel != null) {
            homeView.showErrorMessage(studioViewModel.getStudioTitle());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.info == variableId) {
            setInfo((StudioViewModel) variable);
        } else if (com.cyvator.BR.card == variableId) {
            setCard((HomeView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean showDuration;
        String studioTitle;
        String duration;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StudioViewModel studioViewModel = this.sectionInfo;
        String address = null;
        // Mask 125 covers every bit except the card bit 2.
        if ((dirtyFlags & 125) != 0) {
            if ((dirtyFlags & 97) != 0 && studioViewModel != null) {
                showDuration = studioViewModel.isShowDuration();
            } else {
                showDuration = false;
            }
            // Mask 73 is the model (1), field 369 (8) or a full refresh (64). A change to field
            // 369 alone gives mask 8, so only getDuration is called and only lineOneText is
            // rewritten.
            if ((dirtyFlags & 73) == 0 || studioViewModel == null) {
                duration = null;
            } else {
                duration = studioViewModel.getDuration();
            }
            if ((dirtyFlags & 81) == 0 || studioViewModel == null) {
                studioTitle = null;
            } else {
                studioTitle = studioViewModel.getStudioTitle();
            }
            if ((dirtyFlags & 69) != 0 && studioViewModel != null) {
                address = studioViewModel.getAddress();
            }
        } else {
            showDuration = false;
            studioTitle = null;
            duration = null;
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, address);
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, studioTitle);
        }
        // The listeners are attached only on a full refresh, because both callbacks are fixed at
        // construction.
        if ((dirtyFlags & 64) != 0) {
            this.subtitleText.setOnClickListener(this.mCallback48);
            this.footerAction.setOnClickListener(this.mCallback49);
        }
        if ((73 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.lineOneText, duration);
        }
        if ((dirtyFlags & 97) != 0) {
            this.footerAction.setVisibility(VisibilityUtils.toVisibility(showDuration));
        }
    }

    private ReceiptCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (TextView) bindings[1], (TextView) bindings[6], (Barrier) bindings[7], (View) bindings[8], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (Button) bindings[4]);
        // Every bit is set during construction, and invalidateAll then narrows the mask to 64.
        this.mDirtyFlags = -1L;
        this.badgeText.setTag(null);
        this.subtitleText.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        this.mboundView0 = materialCardView;
        materialCardView.setTag(null);
        this.lineOneText.setTag(null);
        this.footerAction.setTag(null);
        setRootTag(view);
        // Both callbacks must exist before invalidateAll, whose full-refresh pass attaches them.
        this.mCallback48 = new ItemClickListener(this, 1);
        this.mCallback49 = new ItemClickListener(this, 2);
        invalidateAll();
    }
}
