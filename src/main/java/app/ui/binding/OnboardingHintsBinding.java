/*
 * Lays out two included hint layouts and drives them from three values: text, icon and a
 * highlighted flag. Setters mark dirty bits (0x2 icon, 0x4 text, 0x8 highlighted, 0x10 full
 * rebind) and request a rebind. executeBindings pushes the values into the child bindings, then
 * runs the children's own bindings in the same pass. Pending state and invalidation span this
 * binding and both children, so a pending child change also counts as pending here.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.res.LayoutIds;

public class OnboardingHintsBinding extends SpannableBinding2 {

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(3);
        // Both included layouts sit under index 0, the container, and are placed at binding
        // indexes 1 and 2. The constructor casts them to LabelBinding and IconLabelBinding.
        sIncludes.setIncludes(0
                , new String[]{"item_onboarding_top_hint", "item_onboarding_bottom_hint"}
                , new int[]{1, 2}
                , new int[]{LayoutIds.itemOnboardingTopHint, LayoutIds.itemOnboardingBottomHint});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    private final LinearLayout container;

    private final IconLabelBinding bottomHint;

    public OnboardingHintsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private OnboardingHintsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, whose changes arrive in onFieldChange as local field
        // id 0.
        super(bindingComponent, root, 1
                , (LabelBinding) bindings[1]
        );
        // Registering a child as contained makes its rebind requests go through this binding.
        setContainedBinding(this.label);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        this.bottomHint = (IconLabelBinding) bindings[2];
        setContainedBinding(this.bottomHint);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock; the child checks run after the
            // lock is released.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (label.hasPendingBindings()) {
            return true;
        }
        if (this.bottomHint.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        // Children are invalidated too, so a full rebind also redraws both included layouts.
        label.invalidateAll();
        this.bottomHint.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChildChanged((LabelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChildChanged(LabelBinding childBinding, int fieldId) {
        // Field id 0 means the whole child changed: it marks bit 0x1 and reports the change as
        // handled. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setText(Spannable text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.text == variableId) {
            setText((Spannable) variable);
        } else if (com.cyvator.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.cyvator.BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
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
        Drawable icon = this.icon;
        Spannable text = this.text;
        boolean highlighted = this.highlighted;
        int highlightedViewVISIBLEViewGONE = 0;
        int highlightedViewVISIBLEViewGONE1 = 0;
        // Example: highlighted true shows the top label and hides the bottom hint, and false does
        // the reverse. Exactly one of the two is visible after a bind that touches bit 0x8 or
        // 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (highlighted) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
                if (highlighted) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            highlightedViewVISIBLEViewGONE = highlighted ? View.VISIBLE : View.GONE;
            highlightedViewVISIBLEViewGONE1 = highlighted ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.label.getRoot().setVisibility(highlightedViewVISIBLEViewGONE);
            this.bottomHint.getRoot().setVisibility(highlightedViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The label takes a plain String, so the Spannable's styling is dropped there and a
            // null text stays null. The bottom hint gets the Spannable itself.
            this.label.setValue(text != null ? text.toString() : null);
            this.bottomHint.setText(text);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.bottomHint.setDrawable(icon);
        }
        // Runs after the values above were set on the children, so the children apply them in this
        // same pass.
        executeBindingsOn(this.label);
        executeBindingsOn(this.bottomHint);
    }
}
