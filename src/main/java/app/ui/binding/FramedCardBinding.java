/*
 * Binds three string variables into a framed card: title becomes the action button's text,
 * subtitle becomes titleText's text and description becomes subtitleText's text. Each setter marks
 * one dirty bit and requests a rebind. executeBindings writes only the views whose bit, or the
 * full-invalidate bit 0x8, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

public class FramedCardBinding extends CardItemBinding5 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        // Views found by id fill slots 4 to 6; slots 0 to 3 are the card, the two text views and
        // the button, filled from tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ResourceIds.contentLayout, 4);
        VIEW_IDS.put(ResourceIds.cardImage, 5);
        VIEW_IDS.put(ResourceIds.frameContainer, 6);
    }
    private long dirtyFlags = -1L;

    public FramedCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private FramedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[6]
                , (Button) bindings[3]
                , (MaterialCardView) bindings[0]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Only the four views from slots 0 to 3 get their tags cleared; the id-mapped views in
        // slots 4 to 6 keep theirs.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
     * Bit layout: subtitle 0x1, description 0x2, title 0x4, full rebind 0x8.
     */
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setDescription(String Description) {
        this.description = Description;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(373);
        super.requestRebind();
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the value was
     * not applied.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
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
        String Subtitle = this.subtitle;
        String Description = this.description;
        String Title = this.title;

        // Each mask is one variable's bit plus 0x8: 0xc is title, 0x9 is subtitle and 0xa is
        // description. For example, setDescription alone leaves 0x2, so only subtitleText is
        // rewritten.
        if ((dirtyFlags & 0xc) != 0) {
            // The title variable is written to the button, not to titleText.
            TextViewBindingAdapter.setText(this.actionButton, Title);
        }
        if ((dirtyFlags & 0x9) != 0) {
            // titleText shows the subtitle variable.
            TextViewBindingAdapter.setText(this.titleText, Subtitle);
        }
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, Description);
        }
    }

}
