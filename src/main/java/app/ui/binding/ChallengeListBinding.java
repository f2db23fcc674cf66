/*
 * Binds a card holding a title, a recycler, an action button and an included error-retry layout to
 * two variables: an observed ClassStatusViewModel and a HomeActionView that handles retries.
 * Setting either variable, or a property change on the observed model, sets bits in a dirty mask.
 * executeBindings re-reads only the model getters whose bits changed, pushes the values into the
 * included binding, then runs that binding's own pass. Taps on the card and on the action button
 * both route through onItemClick to the retry handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.callback.ItemClickListener;
import app.home3.HomeActionView;
import app.inject.ViewState;
import app.res.LayoutIds;
import app.res.ResourceIds;
import booking.viewmodel.ClassStatusViewModel;

public class ChallengeListBinding extends RecyclerBindingBase implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view at index 1, becomes slot 3 of the bindings array and is
        // inflated from the item_error_retry layout.
        sIncludes.setIncludes(1
            , new String[] {"item_error_retry"}
            , new int[] {3}
            , new int[] {LayoutIds.item_error_retry});
        sViewsWithIds = new SparseIntArray();
        // Title and recycler have ids rather than binding tags, so they are mapped to slots 4 and
        // 5.
        sViewsWithIds.put(ResourceIds.listTitle, 4);
        sViewsWithIds.put(ResourceIds.listRecycler, 5);
    }

    /**
     * The included layout's binding. This class forwards invalidation, pending checks and
     * execution to it so it stays in step with the parent.
     */
    private final ItemBindingBase mboundView3;
    private final MaterialCardView rootLayout;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback15;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ChallengeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the error-retry
        // layout.
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            // Only local field 0, the primary model registered in setPrimaryModel, is observed.
            case 0: return onItemChanged((ClassStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(ClassStatusViewModel item, int fieldId) {
        // Field id 0 means the whole object reported a change and is treated like a new model
        // (0x1). Ids 261 and 345 mark just the count (0x4) or the state (0x8), so only that getter
        // is re-read. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 261) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 345) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setSecondaryModel(HomeActionView outcome) {
        this.secondaryModel = outcome;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setPrimaryModel(ClassStatusViewModel item) {
        // Registering before storing moves the observer from the old model to the new one, so a
        // replaced model's property changes no longer dirty this binding.
        updateRegistration(0, item);
        this.primaryModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.secondaryModel == variableId) {
            setSecondaryModel((HomeActionView) variable);
        } else if (com.cyvator.BR.primaryModel == variableId) {
            setPrimaryModel((ClassStatusViewModel) variable);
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
        HomeActionView outcome = this.secondaryModel;
        ClassStatusViewModel item = this.primaryModel;
        int itemInitialCount = 0;
        int itemCount = 0;
        ViewState itemState = null;

        if ((dirtyFlags & 0x1dL) != 0) {


                // Each getter has its own mask. Bit 0x1 or 0x10 re-reads all three, while 0x4
                // re-reads only the count and 0x8 only the state. With a null model the locals
                // keep 0 and null, and those are pushed into the included binding.
                if ((dirtyFlags & 0x19L) != 0 && item != null) {
                        // read item.getState()
                        itemState = item.getState();
                }


                if ((dirtyFlags & 0x11L) != 0 && item != null) {
                        // read item.getInitialCount()
                        itemInitialCount = item.getInitialCount();
                }


                if ((dirtyFlags & 0x15L) != 0 && item != null) {
                        // read item.getCount()
                        itemCount = item.getCount();
                }
        }

        // The click callbacks never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback16);
            this.rootLayout.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // For example, a change on property 261 leaves the mask at 0x4, so only the 0x15 step
            // runs and setKind receives the new count.
            this.mboundView3.setState(itemInitialCount);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView3.setItem(outcome);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView3.setKind(itemCount);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setViewModel(itemState);
        }
        // Runs on every pass so the included binding applies its own pending changes in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

    @Override
    public final void onItemClick(int mSourceId, View callbackArg_0) {
        // The retry handler is read at click time, so whichever HomeActionView is bound when the
        // tap happens is used; if none is bound, the tap does nothing.
        HomeActionView outcome1 = this.secondaryModel;
        boolean outcomeNotNull1 = false;

        switch(mSourceId) {
            // Source 1 is the card and source 2 the action button (see the constructor). Both
            // trigger the same retry, and any other id is ignored.
            case 1: {
                outcomeNotNull1 = (outcome1) != (null);
                if (outcomeNotNull1) {
                        outcome1.onRetry();
                }
                break;
            }
            case 2: {
                outcomeNotNull1 = (outcome1) != (null);
                if (outcomeNotNull1) {
                        outcome1.onRetry();
                }
                break;
            }
        }
    }

    private ChallengeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for the single observed model. This class's rootLayout
        // is the card at slot 0, while super.rootLayout is the ConstraintLayout at slot 1; both
        // have their tags cleared.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (MaterialCardView) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (ItemBindingBase) bindings[3];
        setContainedBinding(this.mboundView3);
        super.rootLayout.setTag(null);
        setRootTag(root);
        // The callbacks are built before invalidateAll so the first full bind attaches them. They
        // carry source ids 2 and 1 back to onItemClick.
        mCallback16 = new ItemClickListener(this, 2);
        mCallback15 = new ItemClickListener(this, 1);
        invalidateAll();
    }

}
