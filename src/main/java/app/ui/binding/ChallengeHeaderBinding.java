/*
 * Binds two strings into a card header's two text views; the card also holds a header image found
 * by id. Each setter stores its value, sets a dirty bit (0x1 for setSubtitle, 0x2 for setTitle,
 * 0x4 for a full refresh) and schedules a rebind. executeBindings takes and clears those bits and
 * updates only the affected text view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

public class ChallengeHeaderBinding extends LabelIconBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header image has an id rather than a binding tag, so it is registered here to land
        // in slot 3 of the bindings array.
        sViewsWithIds.put(ResourceIds.headerImage, 3);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    private final MaterialCardView mCard;

    public ChallengeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // Kept in the inherited subtitle field, which executeBindings writes to titleView when
        // mask 0x6 matches.
        this.subtitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Kept in the inherited title field and written to subtitleView under mask 0x5. For
        // example, setSubtitle alone sets 0x1, so 0x5 matches and 0x6 does not, and titleView is
        // left as is.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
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
        String subtitle = this.title;
        String title = this.subtitle;

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    /**
     * Slot 0 is the card. The text views from slots 2 and 1 and the id-mapped image from slot 3 go
     * to the superclass; the image gets no tag clearing because it was found by id.
     */
    private ChallengeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.mCard = (MaterialCardView) bindings[0];
        this.mCard.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
