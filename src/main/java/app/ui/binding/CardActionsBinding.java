/*
 * Binds a MaterialCardView with a header text, a body text and an action button to two strings and
 * two booleans kept in DialogHeaderBinding fields. setTitle fills subtitle, which headerText
 * shows, and setSubtitle fills title, which bodyText shows. Each setter sets one dirtyFlags bit
 * and requests a rebind. executeBindings takes and clears the bits and updates only the affected
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class CardActionsBinding extends DialogHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Bit 1 marks enabled, 2 title, 4 subtitle, 8 visible and 16 a full rebind.
     */
    private long dirtyFlags;
    private final MaterialCardView card;

    public CardActionsBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots: 0 card, 1 and 2 the two text views, and 3 the action button, matching the casts
        // in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private CardActionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.actionButton.setTag(null);
        this.headerText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask of executeBindings, so all four view updates run.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setTitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, leaving all fields untouched.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean enabled = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter called during binding set a new bit for the
            // next pass.
            this.dirtyFlags = 0;
        }
        boolean enabled2 = this.enabled;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean visible = this.visible;
        // The button is enabled when the bound flag is false.
        if ((dirtyFlags & 17) != 0) {
            // Example: setEnabled(true) sets bit 1; 1 & 17 = 1, enabled stays false and the button
            // is disabled, while setEnabled(false) leaves the button enabled.
            if (!enabled2) {
                enabled = true;
            }
        }
        if ((dirtyFlags & 17) != 0) {
            this.actionButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 24) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if ((dirtyFlags & 20) != 0) {
            // Example: after only setTitle, dirtyFlags is 4; 4 & 20 = 4 updates headerText, while
            // 4 & 18 = 0 leaves bodyText unchanged.
            TextViewBindingAdapter.setText(this.headerText, subtitle);
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, title);
        }
    }
}
