/*
 * Binds a linear layout that holds two text views and a button. primaryText and secondaryText each
 * set the string and the visibility of one text view. Each setter records a dirty bit under the
 * lock and requests a rebind, and executeBindings rewrites only the views whose bit, or the
 * full-invalidate bit 0x4, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class ButtonTextBinding extends ButtonBindingBase {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The view with id button goes to slot 3 and is handed to the superclass; slots 0 to 2 are
        // the root and the two text views kept in this class.
        VIEW_IDS.put(ResourceIds.button, 3);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView subtitleView;

    /**
     * mapBindings builds the four-slot array that the private constructor casts into the root,
     * titleView, subtitleView and the button.
     */
    public ButtonTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ButtonTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * primaryText owns bit 0x2 and drives subtitleView, not titleView.
     */
    @Override
    public void setPrimaryText(String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    /**
     * secondaryText owns bit 0x1 and drives titleView.
     */
    @Override
    public void setSecondaryText(String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else if (com.cyvator.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String secondaryText = this.mSecondaryText;
        String primaryText = this.mPrimaryText;
        // 0x5 is secondaryText or full rebind and feeds titleView; 0x6 is primaryText or full
        // rebind and feeds subtitleView.
        long titleDirty = dirtyFlags & 0x5L;
        boolean subtitleVisible = false;
        // Visibility follows whether the text is non-null. For example, with secondaryText null,
        // titleView gets toVisibility(false) and null text in the same pass.
        boolean titleVisible = titleDirty != 0 && secondaryText != null;
        long subtitleDirty = dirtyFlags & 0x6L;
        if (subtitleDirty != 0) {
            // subtitleVisible stays false unless a 0x6 bit is set, and it is read only under that
            // same test.
            subtitleVisible = primaryText != null;
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, secondaryText);
            this.titleView.setVisibility(VisibilityUtils.toVisibility(titleVisible));
        }
        if (subtitleDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, primaryText);
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(subtitleVisible));
        }
    }

}
