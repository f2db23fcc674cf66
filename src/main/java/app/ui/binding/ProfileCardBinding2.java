/*
 * Binds a profile card from four variables: name, selected, email and phone. Each setter stores
 * its value into a superclass field (name into title, email into subtitle, phone into caption),
 * sets a dirty bit and requests a rebind. executeBindings picks the avatar drawable from the
 * selected flag, ties the details layout's visibility to whether an email is present and writes
 * the texts. It touches only views whose bit, or the full-invalidate bit 0x10, is set.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import app.res.ResourceIds;
import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.VisibilityUtils;

public class ProfileCardBinding2 extends ProfileCardBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // profileImage and divider are found by id and fill slots 6 and 7; the other six slots
        // come from the layout's tags.
        VIEW_IDS.put(ResourceIds.profileImage, 6);
        VIEW_IDS.put(ResourceIds.divider, 7);
    }
    private long dirtyFlags = -1L;
    // views
    private final TextView nameView;
    private final LinearLayout detailsLayout;
    private final ImageView avatarView;
    private final TextView subtitleView;

    public ProfileCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    /**
     * Slots 0, 2, 6 and 7 go to the superclass as cardLayout, nameText, the image and the divider;
     * slots 1, 3, 4 and 5 are kept in this class.
     */
    private ProfileCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (CommonImageView) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[7]
        );
        this.cardLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.avatarView = (ImageView) bindings[4];
        this.avatarView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
     * Bits: selected 0x1, email 0x2, phone 0x4, name 0x8, full rebind 0x10.
     */
    @Override
    public void setName(String Name) {
        this.title = Name;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    /**
     * Takes a boxed Boolean, so null is accepted here and read as false at bind time.
     */
    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setEmail(String Email) {
        this.subtitle = Email;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(294);
        super.requestRebind();
    }

    @Override
    public void setPhone(String Phone) {
        this.caption = Phone;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.name == variableId) {
            setName((String) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.cyvator.BR.email == variableId) {
            setEmail((String) variable);
        } else if (com.cyvator.BR.phone == variableId) {
            setPhone((String) variable);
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
        Boolean Selected = this.selected;
        String Email = this.subtitle;
        String Phone = this.caption;
        String Name = this.title;
        long selectedDirty = dirtyFlags & 0x11L;
        Drawable avatarDrawable;
        if (selectedDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selected shows the unselected
            // icon.
            boolean selected = ViewDataBinding.safeUnbox(Selected);
            if (selectedDirty != 0) {
                if (selected) {
                    dirtyFlags |= 0x40;
                }
                else {
                    dirtyFlags |= 0x20;
                }
            }
            Context context;
            int drawableId;
            if (selected) {
                context = this.avatarView.getContext();
                drawableId = DrawableIds.iconSelected;
            }
            else {
                context = this.avatarView.getContext();
                drawableId = DrawableIds.iconUnselected;
            }
            // The drawable is loaded through AppCompatResources using the avatar view's own
            // context.
            avatarDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            avatarDrawable = null;
        }
        long emailDirty = dirtyFlags & 0x12L;
        boolean selectedNullEmail = false;
        // True only when email is non-null. For example, setEmail(null) gives detailsLayout
        // toVisibility(false) and gives subtitleView null text.
        if (emailDirty != 0 && Email != null) {
            selectedNullEmail = true;
        }
        long nameDirty = dirtyFlags & 0x18L;

        // 0x14 is phone or full rebind; the phone value goes to nameView.
        if ((dirtyFlags & 0x14) != 0) {
            TextViewBindingAdapter.setText(this.nameView, Phone);
        }
        if (emailDirty != 0) {
            this.detailsLayout.setVisibility(VisibilityUtils.toVisibility(selectedNullEmail));
            TextViewBindingAdapter.setText(this.subtitleView, Email);
        }
        // 0x11 is the same test that computed avatarDrawable, so the null from the else branch is
        // never applied.
        if ((dirtyFlags & 0x11) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, avatarDrawable);
        }
        if (nameDirty != 0) {
            // 0x18 is name or full rebind; the name value goes to nameText in the superclass.
            TextViewBindingAdapter.setText(this.nameText, Name);
        }
    }

}
