/*
 * Binds a purchase card row through data binding. Each of the four setters stores its value in a
 * field inherited from CardHeaderBinding, sets its own bit in dirtyFlags, notifies observers and
 * requests a rebind. executeBindings then takes the pending bits and pushes only the changed
 * values into the views. Every read and write of dirtyFlags happens under synchronized(this), so
 * setters and a running binding pass do not lose each other's bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.binding.VisibilityUtils;

/**
 * Binds a purchase row (item_purchase): caption the package name, title the credits left,
 * subtitle the price, expandedState the details button; the more button opens the manage menu.
 * Bits 1 caption, 2 title, 4 subtitle, 8 button visibility, 16 full rebind.
 */
public class PurchaseCardBinding extends CardHeaderBinding {
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to the full-rebind bit 16.
     */
    private long dirtyFlags = -1;
    public final ImageButton moreButton;

    public PurchaseCardBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers up to six views of the inflated layout into an array. Slots 1 to 4
        // go to the base class's views, slot 5 to moreButton, and slot 0 is the root view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private PurchaseCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, null, (TextView) bindings[1], null, (TextView) bindings[3], (TextView) bindings[2], (Button) bindings[4]);
        this.moreButton = (ImageButton) bindings[5];
        ((View) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.actionButton.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(view);
        // Marks everything dirty and schedules the first pass, so every view is filled even if no
        // setter is ever called.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The layout has no observable fields (the local field count passed up is 0), so no field
        // change ever needs a rebind.
        return false;
    }

    @Override
    public void setCaption(String caption) {
        this.captionText = caption;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(com.cyvator.BR.caption);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(com.cyvator.BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(com.cyvator.BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setExpandedState(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(com.cyvator.BR.expandedState);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the BR id. An id that matches none of the four variables returns false,
        // which tells the caller that this layout has no such variable.
        if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.expandedState == variableId) {
            setExpandedState((boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setter called during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each mask joins one variable's bit with the full-rebind bit 16, for example 17 = 16 + 1.
        // After only setSubtitle, flags is 4: 4 & 17, 4 & 18 and 4 & 24 are 0 and 4 & 20 is 4, so
        // only detailText is updated.
        if ((flags & 17) != 0) {
            TextViewBindingAdapter.setText(labelText, captionText);
        }
        if ((flags & 18) != 0) {
            TextViewBindingAdapter.setText(footerText, titleText);
        }
        if ((flags & 20) != 0) {
            TextViewBindingAdapter.setText(detailText, subtitleText);
            // The detail line's visibility follows whether a subtitle is present, so a null
            // subtitle leaves no empty row showing.
            detailText.setVisibility(VisibilityUtils.toVisibility(subtitleText != null));
        }
        if ((flags & 24) != 0) {
            actionButton.setVisibility(VisibilityUtils.toVisibility(expanded));
        }
    }
}
