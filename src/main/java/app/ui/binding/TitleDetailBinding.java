/*
 * Binds a CountViewModel to a count text, a frame and a label. setItem registers the model as
 * observed field 0, so its property changes reach onDataChange, which marks dirty bits.
 * executeBindings reads getCountText and getQuantityText only when their bits are set. The count
 * text fills the count view and, by whether it is null, decides the visibility of both the frame
 * and the label; the quantity text fills the label.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model4.CountViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class TitleDetailBinding extends FrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, every view is found by tag: slot 0 is the root, 1 the frame, 2 the
        // count view and 3 the label. The constructor clears each of their tags once they are
        // mapped.
        sViewsWithIds = null;
    }
    /**
     * Dirty bits are 0x1 for the model replaced or wholly changed, 0x2 for field 337, 0x4 for
     * field 338 and 0x8 for a full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * The superclass constructor receives only the frame and the label, so the count view is kept
     * in this class.
     */
    @NonNull
    private final TextView countView;

    public TitleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TitleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.countView = (TextView) bindings[2];
        this.countView.setTag(null);
        this.frame.setTag(null);
        this.label.setTag(null);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChange((CountViewModel) variable, fieldId);
        }
        return false;
    }
    /**
     * Returns true for ids 0, 337 and 338 after setting their bits. Any other id returns false and
     * causes no rebind.
     */
    private boolean onDataChange(CountViewModel data, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 337 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 338 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CountViewModel Item) {
        // Registering the model under local id 0 routes its change notifications to case 0 of
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((CountViewModel) variable);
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
        // field mItem.getCountText()
        String mItemGetCountText = null;
        // field mItem
        CountViewModel mItem = this.mItem;
        // field mItem.getQuantityText()
        String mItemGetQuantityText = null;
        // field mItem.getCountText() != null
        boolean mItemGetCountTextJavaLangObjectNull = false;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is 0x1, 0x2 and 0x8 combined. For a null model the count text stays null, so
                // the flag is false and both the frame and the label get toVisibility(false).
                if ((dirtyFlags & 0xbL) != 0) {
                    if (mItem != null) {
                        // read mItem.getCountText()
                        mItemGetCountText = mItem.getCountText();
                    }


                    // read mItem.getCountText() != null
                    mItemGetCountTextJavaLangObjectNull = (mItemGetCountText) != (null);
                }
                // 0xd is 0x1, 0x4 and 0x8 combined. A change to field 338 alone rereads the
                // quantity text without touching the count text or either visibility.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (mItem != null) {
                        // read mItem.getQuantityText()
                        mItemGetQuantityText = mItem.getQuantityText();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.countView, mItemGetCountText);
            // The label's visibility follows the count text under mask 0xb, while its text comes
            // from the quantity text under mask 0xd.
            this.frame.setVisibility(VisibilityUtils.toVisibility(mItemGetCountTextJavaLangObjectNull));
            this.label.setVisibility(VisibilityUtils.toVisibility(mItemGetCountTextJavaLangObjectNull));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.label, mItemGetQuantityText);
        }
    }
}
