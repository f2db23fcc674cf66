/*
 * Binds eight nullable card values to a card row's text views, images, visibility and text colors.
 * Each setter stores its value in an inherited field, ORs one bit into mDirtyFlags, notifies a
 * property id and requests a rebind. executeBindings then takes and clears the mask, recomputes
 * only the groups whose bit is set, and pushes the results into the views. Bit 0x100 is set only
 * by invalidateAll and sits in every group mask, so the first pass after construction refreshes
 * everything. The divider and image flags go through the component's
 * getAppBindingAdapters().bindFlag, so the DataBindingComponent must provide those adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.xpass.common.CommonImageView;
import app.res.ResourceIds;
import ui.binding.ScreenViewModel;

public class CardItemBinding4 extends CardItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 and 9 of the array that mapBindings fills come from these ids rather than from
        // layout tags; the constructor passes them to the superclass as the CardView and the icon
        // image.
        sViewsWithIds.put(ResourceIds.cardItemCard, 8);
        sViewsWithIds.put(ResourceIds.cardItemIcon, 9);
    }

    private final ConstraintLayout rootLayout;
    private final CommonImageView previewImage;
    private final View dividerView;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the mask to 0x100.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Ten slots are requested: 0 to 7 are located through layout tags and 8 to 9 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardItemBinding4(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (TextView) bindings[5]
                , (CommonImageView) bindings[6]
                , (TextView) bindings[4]
                , (CardView) bindings[8]
                , (CommonImageView) bindings[9]
                , (TextView) bindings[3]
        );
        // Throws at construction when the DataBindingComponent is missing the ScreenViewModel
        // adapters; executeBindings later calls mBindingComponent.getAppBindingAdapters().
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        // Each view located through a tag has that tag cleared here; setRootTag then ties the root
        // view to this binding.
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.previewImage = (CommonImageView) bindings[2];
        this.previewImage.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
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
            // 0x100 alone is enough because every group test in executeBindings includes it; for
            // example, the name group is tested with 0x102.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setName(@Nullable String Name) {
        // setName fills the inherited label field under bit 0x2, which drives nameText's text and
        // its VISIBLE/GONE state.
        this.label = Name;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer Count) {
        // The count goes into badgeColor under bit 0x80 and is resolved as a color resource for
        // nameText's text color.
        this.badgeColor = Count;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        // Selected goes into enabled under bit 0x8, which shows or hides dividerView and
        // previewImage together.
        this.enabled = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        // Visible goes into loading under bit 0x10; executeBindings passes its negation to
        // bindFlag on the image.
        this.loading = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // Expanded goes into visible2 under bit 0x20; executeBindings passes its negation to
        // bindFlag on the divider.
        this.visible2 = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(315);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        // The image URL goes into description under bit 0x4 and is only written as subtitleText's
        // text.
        this.description = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setRating(@Nullable Integer Rating) {
        // Rating goes into iconRes under bit 0x1 and is resolved as a color resource for
        // subtitleText's text color.
        this.iconRes = Rating;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // Subtitle goes into hint under bit 0x40, which sets countText's text and its VISIBLE/GONE
        // state.
        this.hint = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id it does not handle. For the selected, visible and expanded ids
        // a null variable throws NullPointerException on unboxing, while the String and Integer
        // ids accept null.
        boolean variableSet = true;
        if (com.cyvator.BR.name == variableId) {
            setName((String) variable);
        } else if (com.cyvator.BR.count == variableId) {
            setCount((Integer) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else if (com.cyvator.BR.rating == variableId) {
            setRating((Integer) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and cleared in one locked step. A setter that runs during the pass
            // then marks its bit for the next pass instead of having it wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer iconRes = this.iconRes;
        String label = this.label;
        String description = this.description;
        boolean enabled = this.enabled;
        boolean loading = this.loading;
        boolean visible2 = this.visible2;
        String hint = this.hint;
        Integer badgeColor = this.badgeColor;
        int badgeColorAndroidColor = 0;
        int iconResAndroidColor;

        if ((dirtyFlags & 0x101L) != 0 && iconRes != null) {
            // A null iconRes is skipped, so ContextCompat.getColor only receives a set
            // resource id.
            int iconResAndroidDrawableId = ViewDataBinding.safeUnbox(iconRes);
            iconResAndroidColor = ContextCompat.getColor(getRoot().getContext(), iconResAndroidDrawableId);
        } else {
            iconResAndroidColor = 0;
        }

        long labelDirtyFlags = dirtyFlags & 0x102L;
        int labelVisibility;
        if (labelDirtyFlags != 0) {
            // An empty or null label gives GONE and any non-empty label gives VISIBLE; for
            // example, "" hides nameText and "A" shows it.
            boolean labelNotEmpty = (label != null ? label.length() : 0) > 0;
            if (labelDirtyFlags != 0) {
                if (labelNotEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            labelVisibility = labelNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            labelVisibility = 0;
        }

        long enabledDirtyFlags = dirtyFlags & 0x108L;
        int enabledVisibility;
        if (enabledDirtyFlags != 0) {
            if (enabledDirtyFlags != 0) {
                if (enabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            enabledVisibility = enabled ? View.VISIBLE : View.GONE;
        } else {
            enabledVisibility = 0;
        }

        // Both negated flags default to false when their group is clean, but they are only used
        // under the same masks, so that default never reaches a view.
        boolean notLoading = (dirtyFlags & 0x110L) != 0 ? !loading : false;
        boolean notVisible2 = (dirtyFlags & 0x120L) != 0 ? !visible2 : false;

        long hintDirtyFlags = dirtyFlags & 0x140L;
        int hintVisibility;
        if (hintDirtyFlags != 0) {
            boolean hintNotEmpty = (hint != null ? hint.length() : 0) > 0;
            if (hintDirtyFlags != 0) {
                if (hintNotEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            hintVisibility = hintNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            hintVisibility = 0;
        }

        long badgeColorDirtyFlags = dirtyFlags & 0x180L;
        // A null badgeColor skips the lookup, and the guard at the text-color step then leaves
        // nameText's current color unchanged.
        if (badgeColorDirtyFlags != 0 && badgeColor != null) {
            int badgeColorAndroidDrawableId = ViewDataBinding.safeUnbox(badgeColor);
            badgeColorAndroidColor = ContextCompat.getColor(getRoot().getContext(), badgeColorAndroidDrawableId);
        }

        // For example, setExpanded(true) makes bindFlag receive false for the divider.
        if ((dirtyFlags & 0x120L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindFlag(this.divider, notVisible2);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, label);
            this.nameText.setVisibility(labelVisibility);
        }
        // The color is applied after the text update for the same view, and only when a badge
        // value is set.
        if (badgeColorDirtyFlags != 0 && badgeColor != null) {
            this.nameText.setTextColor(badgeColorAndroidColor);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindFlag(this.image, notLoading);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Both views share one computed visibility, so they always appear or disappear
            // together.
            this.dividerView.setVisibility(enabledVisibility);
            this.previewImage.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, description);
        }
        // The same null guard as the lookup applies here, so subtitleText is never given the
        // default 0 color.
        if ((dirtyFlags & 0x101L) != 0 && iconRes != null) {
            this.subtitleText.setTextColor(iconResAndroidColor);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // An empty or null hint both clears countText's text and sets it to GONE.
            TextViewBindingAdapter.setText(this.countText, hint);
            this.countText.setVisibility(hintVisibility);
        }
    }
}
