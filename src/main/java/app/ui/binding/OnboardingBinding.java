/*
 * Binds a drawable and a Spannable to an icon and a title, and hosts an included bottom-sheet
 * layout whose own binding is refreshed together with this one. setDrawable and setText store
 * their value, set bit 0x1 or 0x2 and request a rebind; bit 0x4 is the full refresh.
 * invalidateAll, hasPendingBindings and executeBindings each cover the included binding too, so
 * callers can treat the pair as one unit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.LayoutIds;

public class OnboardingBinding extends IconLabelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Declares that the root (index 0) includes one layout, whose binding is placed at index 3
        // of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_onboarding_bottom_sheet"},
            new int[] {3},
            new int[] {LayoutIds.layout_onboarding_bottom_sheet});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout container;
    private final TabBinding includedBottomSheet;
    private final android.widget.TextView title;

    public OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.includedBottomSheet = (TabBinding) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.includedBottomSheet);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating also marks the included binding dirty, so a full refresh reaches the bottom
        // sheet.
        includedBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includedBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setText(android.text.Spannable Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setDrawable(android.graphics.drawable.Drawable Drawable) {
        this.drawable = Drawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException.
        if (com.cyvator.BR.text == variableId) {
            setText((android.text.Spannable) variable);
        } else if (com.cyvator.BR.drawable == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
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
        android.graphics.drawable.Drawable drawable = this.drawable;
        android.text.Spannable text = this.text;
        if((dirtyFlags & 0x5L) != 0) {
            // The drawable is set as the icon's background, not as its image source.
            ViewBindingAdapter.setBackground(this.icon, drawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.title, text);
        }
        // Runs the included binding's pending updates in the same pass, after this binding's own
        // views.
        executeBindingsOn(includedBottomSheet);
    }
}
