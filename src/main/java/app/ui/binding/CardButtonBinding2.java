/*
 * Fills a card's title and subtitle text views from two String variables. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then copies and clears the bits
 * and updates only the text views whose bits are set. Bit 0x1 covers the subtitle, 0x2 the title
 * and 0x4 a full refresh from invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.card.MaterialCardView;
import app.res.ResourceIds;

public class CardButtonBinding2 extends CardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the content layout and the button need id lookup, in slots 3 and 4; the card and
        // the two texts in slots 0 to 2 are found by tag.
        sViewsWithIds.put(ResourceIds.card_content, 3);
        sViewsWithIds.put(ResourceIds.card_button, 4);
    }


    private long mDirtyFlags = -1L;

    public CardButtonBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CardButtonBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots go to CardBinding in the order card, button, content, then the texts from
        // slots 2 and 1.
        super(bindingComponent, view, 0,
                (MaterialCardView) bindings[0],
                (Button) bindings[4],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The value is kept in the inherited subtitle field, and executeBindings reads it back
        // from that field into titleText, so the setter's value still reaches the title view.
        this.subtitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Stored in the inherited title field, which executeBindings reads for subtitleText.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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

        // The locals reverse the field swap made by the setters: subtitle reads this.title and
        // title reads this.subtitle.
        String subtitle = this.title;
        String title = this.subtitle;
        // Mask 0x6 is the title bit 0x2 or the full refresh 0x4. After setTitle alone the flags
        // are 0x2, so only titleText changes.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Mask 0x5 is the subtitle bit 0x1 or the full refresh 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
}
