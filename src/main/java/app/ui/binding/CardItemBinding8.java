/*
 * Binds a MaterialCardView row to six variables: checked, enabled, subtitle, position, user and
 * title. The row holds title and subtitle labels, a check box and an icon. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots the bits
 * and recomputes only the values whose masks match, and every mask also holds the invalidate-all
 * bit 0x40. The checked state picks colors for both labels, the check box tint and the card style.
 * The user's favorite and request state pick the icon drawable and whether it is clickable.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvator.core.FavoriteState;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.TextColorRes;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class CardItemBinding8 extends ItemRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final MaterialCardView mboundView0;
    private long mDirtyFlags = -1L;

    public CardItemBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (CheckBox) bindings[4], (ImageView) bindings[3], (TextView) bindings[1]
        );

        // Construction fails here when no binding component was supplied. executeBindings needs
        // one, because it calls mBindingComponent.getAppBindingAdapters to color the card.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);

        this.subtitleView.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);

        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone triggers every block in executeBindings, since each mask tested there
            // (0x41, 0x42, 0x44, 0x48, 0x50, 0x60) includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public void setUser(FavoriteState User) {
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.position == variableId) {
            setPosition((int) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.user == variableId) {
            setUser((FavoriteState) variable);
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
        boolean Checked = this.checked;
        boolean Enabled = this.enabled;
        String Subtitle = this.subtitle;
        int Position = this.position;
        FavoriteState User = this.user;
        String Title = this.title;
        // Bits above 0x40 are added only within this pass to record which branch checked and
        // favorite took. They never reach mDirtyFlags, because dirtyFlags is a local copy.
        long checkedDirty = dirtyFlags & 0x41L;
        int noStyle = 0;
        int subLabelTextColor;
        int checkBoxTintColor;
        int labelTextColor;
        if (checkedDirty != 0) {
            if (checkedDirty != 0) {
                if (Checked) {
                    // Example: checked true with bit 0x1 set adds 0x4000, so checkedStyle below
                    // becomes TextColorRes.selected and cardStyle takes it. Checked false adds
                    // 0x2000, which makes uncheckedStyle TextColorRes.unselected.
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L | 0x2000L;
                }
            }
            // subLabelTextColor is later applied to titleView and labelTextColor to subtitleView.
            // When checked, both labels and the check box use the selected color. When unchecked,
            // the labels use unselected_text and the check box uses unselected_checkbox.
            subLabelTextColor = Checked ? ViewDataBinding.getColorFromResource(this.titleView, ColorIds.selected) : ViewDataBinding.getColorFromResource(this.titleView, ColorIds.unselected_text);
            checkBoxTintColor = ViewDataBinding.getColorFromResource(this.checkBox, Checked ? ColorIds.selected : ColorIds.unselected_checkbox);
            labelTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, Checked ? ColorIds.selected : ColorIds.unselected_text);
        } else {
            // These zeros are never written to a view, because the block that applies the colors
            // tests the same 0x41 mask. The extra bits ORed above do not touch that mask.
            subLabelTextColor = 0;
            checkBoxTintColor = 0;
            labelTextColor = 0;
        }
        long userDirty = dirtyFlags & 0x50L;
        Drawable iconDrawable;
        boolean iconClickable;
        if (userDirty != 0) {
            boolean requestInProgress;
            boolean favorite;
            // A null user counts as neither favorite nor busy, so the icon gets the unselected
            // drawable and stays clickable.
            if (User != null) {
                requestInProgress = User.isRequestInProgress();
                favorite = User.isFavorite();
            } else {
                favorite = false;
                requestInProgress = false;
            }
            if (userDirty != 0) {
                dirtyFlags |= favorite ? 65536L : 32768L;
            }
            // the icon is not clickable while a request is running
            iconClickable = !requestInProgress;
            Context context;
            int drawableRes;
            if (favorite) {
                context = this.iconView.getContext();
                drawableRes = DrawableIds.favorite_selected;
            } else {
                context = this.iconView.getContext();
                drawableRes = DrawableIds.favorite_unselected;
            }
            iconDrawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            // These values go unused when the user bit is clear, since the block that applies them
            // tests the same 0x50 mask.
            iconDrawable = null;
            iconClickable = false;
        }
        long titleDirty = dirtyFlags & 0x60L;
        int uncheckedStyle = (dirtyFlags & 0x2000L) != 0 ? TextColorRes.unselected : 0;
        int checkedStyle = (dirtyFlags & 0x4000L) != 0 ? TextColorRes.selected : 0;
        long checkedDirtyAfter = dirtyFlags & 0x41L;
        // When 0x41 is clear, cardStyle is 0, but the card color is set only inside the 0x41 block
        // below, so that 0 is not applied.
        int cardStyle = checkedDirtyAfter != 0 ? Checked ? checkedStyle : uncheckedStyle : noStyle;
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, Subtitle);
        }
        if (checkedDirtyAfter != 0) {
            this.subtitleView.setTextColor(labelTextColor);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, Checked);
            this.mBindingComponent.getAppBindingAdapters().setCardColor(this.mboundView0, cardStyle);
            this.titleView.setTextColor(subLabelTextColor);
            // CompoundButton.setButtonTintList exists only from API 21, so older devices keep the
            // check box's default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(checkBoxTintColor));
            }
        }
        if ((0x50L & dirtyFlags) != 0) {
            this.iconView.setClickable(iconClickable);
            ViewBindingAdapter.setBackground(this.iconView, iconDrawable);
        }
        // The position number is converted to a color state list and used as the icon's image
        // tint. ImageView.setImageTintList also needs API 21.
        if ((0x48L & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(Converters.convertColorToColorStateList(Position));
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Visibility follows the enabled value through VisibilityUtils.toVisibility whenever
            // enabled or invalidate-all is set.
            this.iconView.setVisibility(VisibilityUtils.toVisibility(Enabled));
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, Title);
        }
    }
// flag mapping
//   flag 0 (0x1L): checked
//   flag 1 (0x2L): enabled
//   flag 2 (0x4L): subtitle
//   flag 3 (0x8L): position
//   flag 4 (0x10L): user
//   flag 5 (0x20L): title
//   flag 6 (0x40L): invalidate all
}
