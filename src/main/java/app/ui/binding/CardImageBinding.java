/*
 * Binds a card layout with an image and two text views. Each setter stores a string, sets one
 * dirty bit and requests a rebind; executeBindings later reads and clears the bits under the lock
 * and updates only the views whose bits are set. The image is loaded from mCardBadge through the
 * component's image adapters with a placeholder drawable, and the two texts go straight to
 * TextViewBindingAdapter. Construction maps the views, clears their tags and invalidates
 * everything, so the first pass fills every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;

public class CardImageBinding extends CardBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts VIEW_IDS;
    @Nullable
    private static final SparseIntArray VIEW_IDS_SPARSE;
    /**
     * Bit 0x1 marks mCardSubtitle, 0x4 marks mCardTitle and 0x8 means refresh everything; 0x2 is
     * part of the image mask, but in this class only the 0x8 refresh reaches the image.
     */
    private long mDirtyFlags;

    public CardImageBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, VIEW_IDS, VIEW_IDS_SPARSE));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 8 reaches all three masks in executeBindings: 8 & 0x9, 8 &
            // 0xA and 8 & 0xC are each non-zero, so both texts and the image rebind.
            this.mDirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        return false;
    }

    @Override
    public void setCardTitle(@Nullable final String mCardSubtitle) {
        // setCardTitle stores into mCardSubtitle, which executeBindings writes to titleView under
        // mask 0x9.
        this.mCardSubtitle = mCardSubtitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(356);
        super.requestRebind();
    }

    @Override
    public void setCardSubtitle(@Nullable final String mCardTitle) {
        // Stored into mCardTitle, which reaches subtitleView under mask 0xC.
        this.mCardTitle = mCardTitle;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.cardTitle == variableId) {
            setCardTitle((String) variable);
        } else if (com.cyvator.BR.cardSubtitle == variableId) {
            setCardSubtitle((String) variable);
        } else {
            // Unknown variable ids return false, so the caller can tell that this layout does not
            // declare them.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setter that runs during the pass
            // therefore sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final String mCardSubtitle = this.mCardSubtitle;
        final String mCardBadge = this.mCardBadge;
        final String mCardTitle = this.mCardTitle;
        final long n = mDirtyFlags & 0x9L;
        final long n2 = mDirtyFlags & 0xAL;
        int placeHolderUrl = 0;
        if (n2 != 0L) {
            placeHolderUrl = DrawableIds.placeholderImage;
        }
        final long n3 = mDirtyFlags & 0xCL;
        if (n2 != 0L) {
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.iconView, mCardBadge, null, 0, placeHolderUrl, null, 0.0f, 0.0f, false, true, false, null);
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.titleView, mCardSubtitle);
        }
        if (n3 != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, mCardTitle);
        }
    }

    private CardImageBinding(@Nullable final DataBindingComponent mBindingComponent, @NonNull final View mRoot, @Nullable final Object[] array) {
        super(mBindingComponent, mRoot, 0, (LinearLayout) array[4], (ImageView) array[1], (MaterialCardView) array[0], (TextView) array[3], (TextView) array[2]);
        this.mDirtyFlags = -1L;
        // executeBindings calls getImageBindingAdapters on mBindingComponent, so construction
        // requires a component implementing Binder.
        this.ensureBindingComponentIsNotNull(Binder.class);
        this.iconView.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(mRoot);
        this.invalidateAll();
    }

    static {
        VIEW_IDS = null;
        // VIEW_IDS is null because the layout includes no other layouts; contentLayout has no
        // expressions but is still needed as a reference, so it takes slot 4 of the mapped array.
        VIEW_IDS_SPARSE = new SparseIntArray();
        CardImageBinding.VIEW_IDS_SPARSE.put(ResourceIds.contentLayout, 4);
    }
}
