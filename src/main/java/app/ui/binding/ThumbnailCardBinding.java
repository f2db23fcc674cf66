/*
 * Binds three strings to a card with an image, two text views and a button. Each setter stores its
 * string in a field, sets one dirty bit and schedules a rebind, while invalidateAll sets bit 0x8.
 * executeBindings clears the flags under the lock and writes each field to its view when that
 * view's bit or 0x8 is set. Each view is therefore refreshed only by its own setter or by a full
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds;

public class ThumbnailCardBinding extends ThreeTextButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    private final MaterialCardView cardView;

    static {
        // The image view gets slot 4, matching the five-slot array and the ImageView cast in the
        // private constructor.
        sViewsWithIds.put(ResourceIds.cardImage, 4);
    }

    public ThumbnailCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String normalText) {
        // Field action, under bit 0x4, reaches actionButton through mask 0xc.
        this.action = normalText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String boldText) {
        // Field subtitle, under bit 0x1, reaches subtitleView through mask 0x9.
        this.subtitle = boldText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setAction(String action) {
        // Field title, under bit 0x2, reaches titleView through mask 0xa.
        this.title = action;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(373);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.action == variableId) {
            setAction((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String normalText = subtitle;
        String boldText = title;
        String actionText = action;

        // Example: after setAction("x") only bit 0x2 is set, so this branch runs and the other two
        // are skipped.
        if ((dirtyFlags & 0xaL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, boldText);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, normalText);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
    }

    private ThumbnailCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is the card, 3 the button and 4 the image; slots 2 and 1 go to the superclass's
        // two text view parameters in that order.
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (Button) bindings[3]);

        this.subtitleView.setTag(null);

        this.titleView.setTag(null);

        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);

        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
