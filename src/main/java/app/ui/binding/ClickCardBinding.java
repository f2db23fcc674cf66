/*
 * Binds one click listener to a card's action button and fills the title with a formatted string
 * resource. The listener reaches the button through a reusable ClickDelegate that forwards each
 * click. The title is set only on a full invalidate because it depends on no variable. Setters
 * mark dirty bits and request a rebind, and executeBindings consumes the bits under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.ResourceIds;
import app.res.StringIds;

public class ClickCardBinding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final MaterialCardView cardView;
    private ClickDelegate clickDelegate;
    /**
     * 0x1 marks the click listener and 0x2 a full invalidate. The value -1 keeps a fresh binding
     * fully dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public ClickCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        ClickDelegate clickDelegate3 = null;
        // The delegate is created once and then reused. When the listener is null no delegate is
        // used, so the button's listener is cleared to null.
        if ((flags & 0x3L) != 0 && clickListener != null) {
            ClickDelegate delegate = this.clickDelegate;
            if (delegate == null) {
                delegate = new ClickDelegate();
                this.clickDelegate = delegate;
            }
            clickDelegate3 = delegate.withDelegate(clickListener);
        }

        if ((flags & 0x2L) != 0) {
            TextView titleText = this.titleText;
            // The title format takes the comments title string as its argument; both strings are
            // read from the title view's resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, titleText.getResources().getString(StringIds.cart_share_comments_title, this.titleText.getResources().getString(StringIds.comments_title)));
        }
        if ((flags & 0x3L) != 0)
            this.actionButton.setOnClickListener(clickDelegate3);
    }

    private ClickCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[5]
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]);
        // Slot 0 holds the card root. It is found through its binding tag along with the other
        // tagged views, while slots 3 to 5 come from the id table.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(ResourceIds.cartShareTitleLayout, 3);
        sViewsWithIds.put(ResourceIds.cartToolbar, 4);
        sViewsWithIds.put(ResourceIds.barrier, 5);
    }

    /**
     * Lets one View.OnClickListener instance stay on the button while the listener behind it
     * changes.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickDelegate withDelegate(View.OnClickListener clickDelegate) {
            delegate = clickDelegate;
            // Returning null for a null listener makes the caller clear the button's listener, so
            // this path never installs a delegate with nothing to forward to.
            return clickDelegate == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            delegate.onClick(arg0);
        }

    }
}
