/*
 * Binds an item made of an icon and a text label. setClickListener and setText store their values,
 * mark a dirty bit and request a rebind, and executeBindings applies only the values that changed.
 * The click listener is not attached directly: it is wrapped in a single ClickHandler that is kept
 * for the life of the binding and attached to the icon, while the text goes to iconText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemClickBinding extends ImageTextBinding6 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private final ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards, so later
     * listener changes only swap the wrapped target.
     */
    private ClickHandler mClickHandler;
    /**
     * Bit 1 is the click listener, bit 2 the text and bit 4 a full refresh from invalidateAll.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds = null;

    /** Reusable click listener that forwards to the bound listener. */
    public static class ClickHandler implements View.OnClickListener {
        /**
         * The listener that onClick forwards to; executeBindings only calls withListener with a
         * non-null value.
         */
        private View.OnClickListener value;

        /**
         * Returns null for a null listener, so the caller attaches no handler; otherwise it
         * returns this same instance.
         */
        public ClickHandler withListener(View.OnClickListener onClickListener) {
            this.value = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }

    public ItemClickBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setText(String str) {
        this.imageText = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ClickHandler clickHandler;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        String text = this.imageText;
        // Mask 5 is the listener bit (1) or a full refresh (4).
        long listenerFlags = dirtyFlags & 5;
        if (listenerFlags != 0) {
            // A null listener leaves clickHandler null, so the icon's listener is cleared instead
            // of pointing at a handler with no target.
            if (onClickListener != null) {
                ClickHandler cachedHandler = this.mClickHandler;
                if (cachedHandler == null) {
                    cachedHandler = new ClickHandler();
                    this.mClickHandler = cachedHandler;
                }
                clickHandler = cachedHandler.withListener(onClickListener);
            } else {
                clickHandler = null;
            }
        } else {
            clickHandler = null;
        }
        // Mask 6 is the text (2) or a full refresh (4). After setText alone the mask is 2, so 2 &
        // 5 is 0 and the icon listener is untouched, while 2 & 6 is 2 and iconText is updated.
        long textFlags = dirtyFlags & 6;
        if (listenerFlags != 0) {
            this.icon.setOnClickListener(clickHandler);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.iconText, text);
        }
    }

    private ItemClickBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 matches onFieldChange, which watches nothing. Slot 1 is the icon ImageView and
        // slot 2 the text TextView.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.iconText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
