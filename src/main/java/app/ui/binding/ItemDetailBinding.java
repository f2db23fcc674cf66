/*
 * Binds a title, a status string and an enabled flag onto an item row. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, updating the title view, the status view and the visibility of the detail layout
 * only where the masks matched. The three views listed in sViewsWithIds are handed to the parent
 * but never updated here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class ItemDetailBinding extends ImageStatusBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mDetailLayout;
    private final ConstraintLayout mRootLayout;

    static {
        sIncludes = null;
        // mapBindings places the views carrying these ids at indexes 4, 5 and 6 of its seven-slot
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.itemIcon, 4);
        sViewsWithIds.put(ResourceIds.itemImage, 5);
        sViewsWithIds.put(ResourceIds.itemView, 6);
    }

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full refresh; the others are 1 for enabled, 2 for setTitle and 4 for
            // setSubtitle.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The title is kept in the inherited subtitle field; executeBindings reads it back from
        // subtitle, so it still ends up in titleView.
        this.subtitle = title;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Kept in the title field, which executeBindings writes to statusView.
        this.title = subtitle;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(307);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            // Unboxing throws NullPointerException for null and ClassCastException for a value
            // that is not a Boolean.
            setEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isEnabled = false;
        String titleValue = null;
        String subtitleValue = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        isEnabled = enabled;
        titleValue = subtitle;
        subtitleValue = title;
        long enabledFlag = dirtyFlags & 0x9;
        long titleFlag = dirtyFlags & 0xC;
        // After setTitle alone dirtyFlags is 2, so 2 & 0xA is nonzero and only titleView changes;
        // a full refresh (8) matches all three masks.
        if ((dirtyFlags & 0xA) != 0) {
            TextViewBindingAdapter.setText(titleView, titleValue);
        }
        if (enabledFlag != 0) {
            mDetailLayout.setVisibility(VisibilityUtils.toVisibility(isEnabled));
        }
        if (titleFlag != 0) {
            TextViewBindingAdapter.setText(statusView, subtitleValue);
        }
    }

    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (View) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[1]);
        
        // mDirtyFlags has no initializer, so it is set to all ones here and then narrowed to 8 by
        // invalidateAll.
        this.mDirtyFlags = -1L;
        titleView.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        mDetailLayout = (LinearLayout) bindings[3];
        mDetailLayout.setTag(null);
        statusView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
