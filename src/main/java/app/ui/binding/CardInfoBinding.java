/*
 * Binds four strings (title, subtitle, icon URL and footer) onto the views of a card layout. Each
 * setter stores its value, sets one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * bits are set. Bit 16 marks a full refresh and is part of every view's mask, so the invalidateAll
 * call in the constructor pushes all four values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import ui.binding.Binder;

public class CardInfoBinding extends CardItemBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * container has an id but no binding expression; it fills slot 5 of the six-slot array that
     * mapBindings builds, and the private constructor passes that slot to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 1 subtitle, 2 title, 4 icon, 8 footer and 16 everything. They are guarded by this
     * object's lock because both the setters and the rebind pass touch them.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.container, 5);
    }

    public CardInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits instead of ORing them in, because bit 16 alone already
            // selects every view in executeBindings.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change calls for a rebind.
        return false;
    }

    @Override
    public void setTitleText(String str) {
        this.title = str;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled pass sees this change.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setIconUrl(String str) {
        this.iconUrl = str;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(349);
        super.requestRebind();
    }

    @Override
    public void setFooterText(String str) {
        this.footer = str;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.titleText == variableId) {
            setTitleText((String) variable);
        } else if (com.cyvator.BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        } else if (com.cyvator.BR.iconUrl == variableId) {
            setIconUrl((String) variable);
        } else if (com.cyvator.BR.footerText == variableId) {
            setFooterText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and clearing happen in one locked step, so a setter that races with this
            // pass sets fresh bits for the next pass and its change is not lost.
            this.mDirtyFlags = 0L;
        }
        String str = this.subtitle;
        String str2 = this.title;
        String str3 = this.iconUrl;
        String str4 = this.footer;
        // Each mask is one field bit plus 16. For example, after setIconUrl alone j is 4, so only
        // j4 is non-zero and only the image is reloaded.
        long j2 = 0x11L & j;
        long j3 = 0x12L & j;
        long j4 = 0x14L & j;
        int i = j4 != 0L ? R.drawable.placeholder : 0;
        long j5 = j & 0x18L;
        if (j3 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, str2);
        }
        if (j2 != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, str);
        }
        if (j4 != 0L) {
            // Loads the URL into the icon view with the placeholder drawable; the remaining
            // arguments are the same on every call.
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.iconView, str3, null, 0, i, null, 0.0f, 0.0f, false, true, false, null);
        }
        if (j5 != 0L) {
            TextViewBindingAdapter.setText(this.footerView, str4);
        }
    }

    private CardInfoBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (LinearLayout) objArr[5], (TextView) objArr[2], (TextView) objArr[3], (ImageView) objArr[1],
                (MaterialCardView) objArr[0], (TextView) objArr[4]);
        // Checks that a binding component was supplied, because executeBindings calls
        // getImageBindingAdapters on it.
        ensureBindingComponentIsNotNull(Binder.class);
        // Clears the tags on the bound views and links the binding to its root before the first
        // full rebind is requested.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
