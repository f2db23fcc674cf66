/*
 * Binds an icon drawable, a label string and an enabled flag to a row holding an icon and a text
 * view. Each setter stores its value, sets one dirty bit (0x8 icon, 0x4 label, 0x2 enabled) and
 * schedules a rebind. executeBindings clears the flags under the lock and updates only the views
 * whose bit, or the full-rebind bit 0x10, is set. The enabled flag sets the label's alpha rather
 * than any enabled state on the views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconLabelBinding3 extends IconLabelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    private final TextView labelView;

    public IconLabelBinding3(@NonNull DataBindingComponent component, @NonNull View root) {
        // Three slots: container at 0, icon at 1 and label at 2, as the private constructor casts
        // them.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Each mask in executeBindings() includes it, so this refreshes every
            // view.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object sender, int bindingParam) {
        return false;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.subtitle = label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // subtitle not used in this binding
        this.label = subtitle;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        String label = this.subtitle;
        Drawable icon = this.icon;

        float enabledAlpha = 0.0f;
        if ((dirtyFlags & 0x12L) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset enabled value dims the label.
            boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x12L) != 0L) {
                dirtyFlags |= isEnabled ? 0x40L : 0x20L;
            }
            // Example: setEnabled(false) sets 0x2, the mask 0x12 matches, and the label's alpha
            // becomes 0.4; true gives 1.0.
            enabledAlpha = isEnabled ? 1.0f : 0.4f;
        }

        // Mask 0x18 covers setIcon (0x8) and a full rebind; a null drawable is passed on to the
        // image view.
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        // The SDK check guards setAlpha, which the platform offers only from API 11 on.
        if ((dirtyFlags & 0x12L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.labelView.setAlpha(enabledAlpha);
        }
        // The label text comes from the field that setLabel fills, under bit 0x4.
        if ((dirtyFlags & 0x14L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    private IconLabelBinding3(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass keeps the icon and container, so their tags are cleared through its
        // fields; the label is kept here.
        super(component, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
