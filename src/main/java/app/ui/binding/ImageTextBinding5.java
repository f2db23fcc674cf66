/*
 * Binds an icon row. Setters store a tint color and two strings and mark dirty bits.
 * executeBindings applies the tint to the icon through the image binding adapters and writes the
 * two strings as text. Bits are 0x1 for iconUrl, 0x2 for caption, 0x8 for tintColor and 0x10 for a
 * full rebind from invalidateAll, and each view is written when its own bit or 0x10 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

import ui.binding.Binder;

public class ImageTextBinding5 extends ImageTextBinding4 {

    private static final IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with this id is found by id and stored at index 4, which the private
        // constructor hands to the superclass.
        sViewsWithIds.put(ResourceIds.iconId, 4);
    }

    private long dirtyFlags = -1;

    private final LinearLayout root;

    private final ImageView icon;

    private final TextView titleView;

    private final TextView descriptionView;

    public ImageTextBinding5(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 to 3 are held in this class's own fields and 4 goes to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
        );
        // Fails here if no DataBindingComponent was given, since executeBindings calls
        // getImageBindingAdapters on it.
        ensureBindingComponentIsNotNull(Binder.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        synchronized (this) {
            // An int literal, widened when or'ed into the long; the bit is the same as 0x8L.
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        this.caption = caption;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.tintColor == variableId) {
            setTintColor((int) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else if (com.cyvator.BR.badgeCount == variableId) {
            setBadgeCount((int) variable);
        } else if (com.cyvator.BR.iconUrl == variableId) {
            setIconUrl((String) variable);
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
        String iconUrl = this.iconUrl;
        String caption = this.caption;
        int tintColor = this.tintColor;
        // Example: setTintColor(c) after the first bind leaves dirtyFlags at 0x8, so only setTint
        // runs with c and the two text views are untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mBindingComponent.getImageBindingAdapters().setTint(this.icon, tintColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, iconUrl);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, caption);
        }
    }
}
