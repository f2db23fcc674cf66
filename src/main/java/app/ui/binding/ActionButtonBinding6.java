/*
 * Binds a row with a title, subtitle, action button and image. Each setter stores a value in a
 * base field, sets a bit in mDirtyFlags and requests a rebind. executeBindings later copies only
 * the marked values into the views. Bit 0x10 means "everything": invalidateAll sets it from the
 * constructor, so the first pass writes every text and attaches the click listener. Button clicks
 * return through ItemClickListener to onItemClick, which forwards them to the
 * ConfirmationDialogListener given by setItem.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.res.ResourceIds;

import com.cyvator.core.ConfirmationDialogListener;

public class ActionButtonBinding6 extends BaseItemBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the image view's id to slot 4 of the bindings array, which the constructor passes to
     * the base class as its ImageView.
     */
    @Nullable
    private static final SparseIntArray sparseViewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    // views
    @NonNull
    private final Button actionButton;
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 (all bits) until invalidateAll in the constructor narrows it to 0x10. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ResourceIds.item_image, 4);
    }


    public ActionButtonBinding6(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 5 slots. Indices 0 to 3 are cast to the layout, text views and
        // button below, and index 4 comes from sparseViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sparseViewIds));
    }

    private ActionButtonBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each view, once the reference is held in
        // a field.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new ItemClickListener(this, 1);

        // Marks everything dirty so the first executeBindings fills all views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters and executeBindings change the flags under the same lock, so this read sees a
        // consistent value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        super.label = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ConfirmationDialogListener item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        super.title = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // With a null item the click does nothing.
        ConfirmationDialogListener listener = this.item;
        if (listener != null) {
            listener.onConfirmClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id. A value of the wrong type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((ConfirmationDialogListener) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during binding sets fresh
        // bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String title = this.title;
        String subtitle = this.subtitle;
        String label = this.label;

        // Each mask pairs one setter's bit with the 0x10 "all" bit. Example: after only
        // setSubtitle the flags are 0x4; 0x4 & 0x14 is nonzero while 0x4 & 0x12 and 0x4 & 0x18 are
        // zero, so only subtitleView is rewritten.
        long dirtyFlagsCheckTitle = dirtyFlags & 0x12L;
        long dirtyFlagsCheckSubtitle = dirtyFlags & 0x14L;
        long dirtyFlagsCheckLabel = dirtyFlags & 0x18L;
        long dirtyFlagsCheckClickListener = dirtyFlags & 0x10L;

        // Bind title
        if (dirtyFlagsCheckTitle != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if (dirtyFlagsCheckSubtitle != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        // The listener never changes after construction, so it is attached only on a full
        // invalidation.
        if (dirtyFlagsCheckClickListener != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }

        if (dirtyFlagsCheckLabel != 0) {
            TextViewBindingAdapter.setText(this.actionButton, label);
        }

    }
}
