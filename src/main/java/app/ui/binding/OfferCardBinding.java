/*
 * Binds an offer card to eight values kept in MaterialCardBinding fields: three strings, four
 * booleans and an int level. Several setters fill a field of another name; for example, setLoading
 * fills expanded, setExpanded fills loading and setTitle fills badge. Each setter sets one
 * dirtyFlags bit and requests a rebind. executeBindings clears the bits and picks the action
 * button label from loading and expanded. It hands level and highlighted to the app binding
 * adapters and badge to the image loader.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import ui.binding.Binder;
import ui.binding.VisibilityUtils;

public class OfferCardBinding extends MaterialCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Bits: 1 expanded, 2 loading, 4 highlighted, 8 badge, 16 title, 32 checked, 64 level, 128
     * body and 256 a full rebind. Bits 512 and up are set only on the local copy in
     * executeBindings.
     */
    private long dirtyFlags;
    private final TextView badge2;

    public OfferCardBinding(DataBindingComponent bindingComponent, View view) {
        // 6 slots: 0 card, 1 icon, 2 badge2, 5 action button, and 3 and 4 the two text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewIds));
    }

    private OfferCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[5], (ImageView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        // Fails fast without a binding component, which executeBindings needs for its adapters.
        ensureBindingComponentIsNotNull(Binder.class);
        this.actionButton.setTag(null);
        this.badge2 = (TextView) bindings[2];
        this.badge2.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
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
            // Bit 256 is in every mask below, so every view is refreshed.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setTitle(String badge) {
        this.badge = badge;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(349);
        super.requestRebind();
    }

    @Override
    public void setBody(String body) {
        this.body = body;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setBadge(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(384);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids outside this layout, leaving all fields as they were.
        boolean variableSet = true;
        if (com.cyvator.BR.level == variableId) {
            setLevel((int) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.body == variableId) {
            setBody((String) variable);
        } else if (com.cyvator.BR.badge == variableId) {
            setBadge((String) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock so bits set during binding wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        boolean loading = this.loading;
        boolean highlighted = this.highlighted;
        String badge = this.badge;
        String title = this.title;
        boolean checked = this.checked;
        int level = this.level;
        String body = this.body;
        // Bit 1024 selects the submit label, bit 512 the expanded or collapsed label.
        if ((dirtyFlags & 259) != 0) {
            if (loading) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
        }
        // Example: setTitle sets bit 8; 8 & 264 = 8, so i_badge goes to loadImage with badge as
        // the source. Otherwise the value is 0 and the image call below is skipped.
        int badgeIconRes = (dirtyFlags & 264) != 0 ? R.drawable.i_badge : 0;
        String buttonText = null;
        // Reached only when loading is false: expanded picks the purchase-offer string and
        // otherwise the view-details string, both read from the button's resources.
        if ((dirtyFlags & 512) != 0) {
            String helperViewSubmitButton;
            if ((dirtyFlags & 512) != 0) {
                dirtyFlags |= expanded ? 4096 : 2048;
            }
            if (expanded) {
                helperViewSubmitButton = this.actionButton.getResources().getString(R.string.xui_purchase_offer);
            } else {
                helperViewSubmitButton = this.actionButton.getResources().getString(R.string.view_details);
            }
            buttonText = helperViewSubmitButton;
        }
        if ((dirtyFlags & 259) != 0) {
            // Loading overrides both other labels. Example: setLoading(true) alone sets bit 1,
            // leaving expanded true and loading false, so the purchase-offer string is shown. A
            // later setExpanded(true) makes loading true, and the submit string replaces it.
            if (loading) {
                buttonText = this.actionButton.getResources().getString(R.string.submit);
            }
        }
        if ((dirtyFlags & 259) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, (CharSequence) buttonText);
        }
        if ((dirtyFlags & 320) != 0) {
            // Example: setLevel sets bit 64; 64 & 320 = 64 passes the new level to bindLevel.
            this.mBindingComponent.getAppBindingAdapters().bindLevel(this.actionButton, level);
        }
        if ((dirtyFlags & 260) != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindHighlighted(this.actionButton, highlighted);
        }
        if ((dirtyFlags & 288) != 0) {
            // Driven by checked, which setHighlighted fills; bit 32 alone reaches this through
            // mask 288.
            this.badge2.setVisibility(VisibilityUtils.toVisibility(checked));
        }
        if ((dirtyFlags & 264) != 0) {
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.iconView, badge, null, 0, badgeIconRes, null, 0.0f, 0.0f, false, true, false, null);
        }
        if ((dirtyFlags & 384) != 0) {
            // titleView shows body, and bodyView shows title, the field that setBadge fills.
            TextViewBindingAdapter.setText(this.titleView, (CharSequence) body);
        }
        if ((dirtyFlags & 272) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, (CharSequence) title);
        }
    }
}
