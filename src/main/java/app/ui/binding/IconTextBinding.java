/*
 * Binds one String variable to a title TextView inside a ConstraintLayout that also holds an icon
 * ImageView. setText stores the value, sets bit 0x1 and requests a rebind. executeBindings later
 * takes a copy of the bits, clears them, and writes the text only when bit 0x1 or the full-refresh
 * bit 0x2 from invalidateAll is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ResourceIds;

public class IconTextBinding extends TitleLabelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Gives the icon a fixed slot: mapBindings stores the view with this id at bindings[2],
        // which the constructor casts to ImageView.
        VIEW_IDS.put(ResourceIds.iconView, 2);
    }

    public IconTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 is the root layout, 1 the title and 2 the icon.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private IconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View aRoot, Object[] bindings) {
        super(bindingComponent, aRoot, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
        );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the text id is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (com.cyvator.BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Mask 0x3 covers the text bit and the full-refresh bit, so either setText or
        // invalidateAll leads to the text being written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }
}
