/*
 * Binds a card layout to a MonthViewModel. setData registers the model as observed field 0, so its
 * property changes arrive through onFieldChange and onDataChange, which mark dirty bits.
 * executeBindings snapshots and clears those bits under the lock and reads only the model values
 * whose bits are set. It then writes the month label into the footer text and uses the start and
 * end date flags to set the right and left icons' alpha and clickability. With a null model the
 * footer gets no text and both icons are fully opaque and clickable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model4.MonthViewModel;
import app.res.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBinding2 extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids fill slots 4 to 6 of the 7-slot array. Slots 0 to 3 are found through
        // their layout tags, which the constructor clears once the views are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardPrimaryText, 4);
        sViewsWithIds.put(ResourceIds.cardSecondaryText, 5);
        sViewsWithIds.put(ResourceIds.cardRecyclerView, 6);
    }
    /**
     * Dirty bits are 0x1 for the model replaced or wholly changed, 0x2 for field 368, 0x4 for
     * field 116, 0x8 for field 232 and 0x10 for a full invalidation. The initial -1 keeps every
     * bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is part of all three masks in executeBindings (0x15, 0x13 and 0x19), so a
            // full invalidation refreshes both icons and the footer.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChange((MonthViewModel) variable, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's property id to one dirty bit and returns true so a rebind follows. Any
     * other id returns false and changes nothing.
     */
    private boolean onDataChange(MonthViewModel data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 368 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 116 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 232 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable MonthViewModel Data) {
        // Registering the model under local id 0 routes its later change notifications to case 0
        // of onFieldChange.
        updateRegistration(0, Data);
        this.mItems = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 75 is announced to this binding's own observers before the rebind is
        // requested.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.data == variableId) {
            setData((MonthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset share the setters' lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonthViewModel currentViewModels = mItems;
        float leftIconAlpha = 0.0f;
        boolean currentViewModelsIsEndDate = false;
        boolean leftIconIsClickable = false;
        String footerViewGetText = null;
        float rightIconAlpha;
        boolean rightIconIsClickable;

        // Mask 0x1f covers bits 0x1 to 0x10. When none of them is set, the right icon values fall
        // to the else branch below and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x15 is 0x1, 0x4 and 0x10 combined, so a change to field 116 refreshes only the
                // right icon. For example, dirtyFlags 0x4 passes this test but fails the 0x13 and
                // 0x19 tests.
                if ((dirtyFlags & 0x15L) != 0) {
                    boolean currentViewModelsIsStartDate;
                    if (currentViewModels != null) {
                        currentViewModelsIsStartDate = currentViewModels.isStartDate();
                    } else {
                        currentViewModelsIsStartDate = false;
                    }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(currentViewModelsIsStartDate) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // a disabled icon is drawn half transparent
                    rightIconAlpha = currentViewModelsIsStartDate ? 0.5f : 1.0f;
                    rightIconIsClickable = !currentViewModelsIsStartDate;
                } else {
                    rightIconAlpha = 0.0f;
                    rightIconIsClickable = false;
                }
                // 0x13 is 0x1, 0x2 and 0x10 combined. A null model leaves footerViewGetText null,
                // which leaves the footer empty.
                if ((dirtyFlags & 0x13L) != 0 && currentViewModels != null) {
                    footerViewGetText = currentViewModels.getMonthLabel();
                }
                // 0x19 is 0x1, 0x8 and 0x10 combined. With isEndDate true the left icon gets alpha
                // 0.5 and is not clickable; otherwise it gets alpha 1.0 and is clickable.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (currentViewModels != null) {
                        currentViewModelsIsEndDate = currentViewModels.isEndDate();
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(currentViewModelsIsEndDate) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    leftIconAlpha = currentViewModelsIsEndDate ? 0.5f : 1.0f;
                    leftIconIsClickable = !currentViewModelsIsEndDate;
                }
        } else {
            rightIconAlpha = 0.0f;
            rightIconIsClickable = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // View.setAlpha exists only from API 11, so on older builds the alpha stays as it was
            // and only clickability is updated.
            if (getBuildSdkInt() >= 11) {
                this.leftIcon.setAlpha(leftIconAlpha);
            }
            this.leftIcon.setClickable(leftIconIsClickable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.rightIcon.setAlpha(rightIconAlpha);
            }
            this.rightIcon.setClickable(rightIconIsClickable);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footerViewGetText);
        }
    }
}
