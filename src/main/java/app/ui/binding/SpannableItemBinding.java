/*
 * Binds a row holding a TextView and an ImageView to two values: a Spannable shown as the text and
 * a Drawable used as the image view's background. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings applies only the values whose own bit, or the
 * full-refresh bit, is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpannableItemBinding extends SpannableBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private final LinearLayout mboundView0;
    /**
     * Bit 1 is the icon, bit 2 the text and bit 4 a full refresh from invalidateAll.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds = null;

    public SpannableItemBinding(DataBindingComponent bindingComponent, View view) {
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
    public void setIcon(Drawable drawable) {
        this.drawable = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setText(Spannable spannable) {
        this.spannableText = spannable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.cyvator.BR.text == variableId) {
            setText((Spannable) variable);
        } else {
            // Unknown ids are rejected with false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable drawable = this.drawable;
        Spannable spannable = this.spannableText;
        // Mask 5 is the icon (1) or a full refresh (4). After setText alone the mask is 2, so 2 &
        // 6 updates the text, while 2 & 5 is 0 and the background is left alone.
        long drawableFlags = dirtyFlags & 5;
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.textView, spannable);
        }
        if (drawableFlags != 0) {
            // The drawable is applied as the view's background through ViewBindingAdapter, not as
            // the image content.
            ViewBindingAdapter.setBackground(this.compareImage, drawable);
        }
    }

    private SpannableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 matches onFieldChange, which watches nothing. Slot 1 is the TextView and slot 2
        // the ImageView.
        super(bindingComponent, view, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        // Every bit is set until invalidateAll narrows the mask to 4.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.textView.setTag(null);
        this.compareImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
