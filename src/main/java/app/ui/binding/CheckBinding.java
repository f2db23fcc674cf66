/*
 * Binds a row made of a checkbox, an image and a title to four variables: a FavoriteState, a
 * checked flag, an enabled flag and a label. Each setter stores its value, ORs one bit into
 * dirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits in one locked step and writes only the views whose masks match. Bit 16 means "rebind
 * everything", which invalidateAll sets from the constructor. The FavoriteState decides the
 * image's drawable, tint and clickability; the checked flag decides its visibility, and the label
 * sets the title text.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvator.core.FavoriteState;

import app.res.ColorIds;
import app.res.DrawableIds;
import ui.binding.VisibilityUtils;

public class CheckBinding extends CheckableImageBinding {
    // views
    private final LinearLayout rootLayout;
    private final TextView titleView;
    /**
     * Starts at -1 so every bit reads as pending until invalidateAll in the constructor narrows it
     * to 16. The bits are 1 enabled, 2 label, 4 checked, 8 user and 16 full rebind.
     */
    private long dirtyFlags = -1;

    public CheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    /**
     * The four slots come from mapBindings: 0 is the root layout, 1 the title, 2 the image and 3
     * the checkbox, and their order must match the super call. Clearing each tag removes the
     * marker the layout used to locate the view.
     */
    private CheckBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[3], (ImageView) bindings[2]);
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUser(FavoriteState user) {
        mUser = user;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked value is kept in the inherited visible field, and executeBindings reads it
        // back to show or hide the image.
        visible = checked;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.user == variableId) {
            setUser((FavoriteState) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean enabled = this.mEnabled;
        String label = this.label;
        boolean checked = this.visible;
        FavoriteState user = this.mUser;
        int imageViewViewColorTint = 0;
        Drawable imageDrawable = null;
        boolean imageClickable = false;

        // 24 is user (8) or full rebind (16). A null user leaves both flags false, so the image
        // gets the off tint and drawable and stays clickable.
        if ((dirtyFlags & 24) != 0) {
            boolean favoriteVisibility = false;
            boolean clickDisabled = false;
            if (user != null) {
                favoriteVisibility = user.isFavorite();
                clickDisabled = user.isRequestInProgress();
            }
            if ((dirtyFlags & 24) != 0) {
                dirtyFlags |= favoriteVisibility
                        ?
                        64 | 256
                        :
                        32 | 128;
            }
            imageViewViewColorTint = androidx.databinding.ViewDataBinding.getColorFromResource(this.imageView,
                    favoriteVisibility
                            ? ColorIds.favoriteOnTint
                            :
                            ColorIds.favoriteOffTint);
            imageDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), favoriteVisibility
                    ? DrawableIds.favoriteOn
                    :
                    DrawableIds.favoriteOff);


            imageClickable = !clickDisabled;
        }
        // 17 is enabled (1) or full rebind (16); 20 below is checked (4) or full rebind.
        if ((dirtyFlags & 17) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, enabled);
        }
        if ((dirtyFlags & 24) != 0) {

            this.imageView.setClickable(imageClickable);

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageDrawable);
            // setImageTintList exists only from API 21, so on older builds only the drawable is
            // set.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageViewViewColorTint));
            }
        }
        if ((dirtyFlags & 20) != 0) {

            this.imageView.setVisibility(VisibilityUtils.toVisibility(checked));
        }

        // 18 is label (2) or full rebind. For example, after a lone setLabel the flags are 2,
        // every earlier test fails, and only the title text is written.
        if ((dirtyFlags & 18) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
        }
    }

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
}
