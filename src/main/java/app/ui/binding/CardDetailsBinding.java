/*
 * Binds a MaterialCardView with label, detail and footer texts and an action button to three
 * strings and a boolean kept in CardHeaderBinding fields. The setters fill fields whose names
 * differ from their own: setTitle fills captionText, setSubtitle subtitleText, setCaption
 * titleText and setExpandedState expanded. Each sets one dirtyFlags bit and requests a rebind.
 * executeBindings clears the bits and updates only the views those bits cover.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import ui.binding.VisibilityUtils;

public class CardDetailsBinding extends CardHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    /**
     * Bit 1 marks captionText, 2 titleText, 4 subtitleText, 8 expanded and 16 a full rebind.
     */
    private long dirtyFlags;
    private final MaterialCardView card;

    static {
        // Views with an id but no binding expression, at slots 5 and 6 of the 7-slot array that
        // mapBindings returns.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.account_balance_row, 5);
        viewIds.put(R.id.account_balance_icon, 6);
    }

    public CardDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private CardDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the card, slot 5 a Barrier and slot 6 an ImageView; the remaining slots are
        // the three text views and the button.
        super(bindingComponent, view, 0, (Barrier) bindings[5], (TextView) bindings[3], (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[4]);
        this.dirtyFlags = -1;
        this.labelText.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.actionButton.setTag(null);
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
            // Bit 16 is in every mask below, so all views are refreshed.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setTitle(String caption) {
        this.captionText = caption;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String captionText) {
        this.subtitleText = captionText;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setExpandedState(boolean footerVisible) {
        this.expanded = footerVisible;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    public void setCaption(String footerText) {
        this.titleText = footerText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.expandedState == variableId) {
            setExpandedState((boolean) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a setter called mid-bind set a new bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String caption = this.captionText;
        String footerText = this.titleText;
        String captionText = this.subtitleText;
        boolean footerVisible = this.expanded;
        // The detail line is shown only when it has text.
        boolean captionVisible = false;
        // Only null hides the line; an empty string counts as text and keeps it visible. Example:
        // setSubtitle(null) sets bit 4, and 4 & 20 = 4, so detailText is updated and hidden.
        if ((dirtyFlags & 20) != 0 && captionText != null) {
            captionVisible = true;
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.labelText, caption);
        }
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.detailText, captionText);
            this.detailText.setVisibility(VisibilityUtils.toVisibility(captionVisible));
        }
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
        // Example: setExpandedState(true) sets bit 8; 8 & 24 = 8 shows the button, and every text
        // update is skipped because their masks exclude 8.
        if ((dirtyFlags & 24) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(footerVisible));
        }
    }
}
