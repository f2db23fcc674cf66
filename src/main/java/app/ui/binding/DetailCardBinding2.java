/*
 * Binds a detail card's views (two icons, two labels, a value, a footer, a button and a divider)
 * to one observable DetailItem2. setDetail registers the item as local field 0, so its later
 * property changes arrive through onFieldChange and onDetailFieldChanged, which turn each field id
 * into a dirty bit. executeBindings then rereads only the getters whose bit is set, or all of them
 * for bit 0x1 (a new item) or 0x8000 (a full refresh), and pushes those values to the views. Image
 * loading, tinting and divider visibility go through adapters on the binding component, which must
 * be present.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import detail.DetailItem2;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;
import ui.binding.VisibilityUtils;

public class DetailCardBinding2 extends DetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the spacer needs id lookup, in slot 9; the other views are found by tag.
        sViewsWithIds.put(ResourceIds.detail_spacer, 9);
    }

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public DetailCardBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private DetailCardBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable slot, which setDetail uses as local field 0.
        super(bindingComponent, view, 1,
                (android.view.View) bindings[8],
                (Button) bindings[6],
                (android.view.View) bindings[9],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (ImageView) bindings[7],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // executeBindings calls adapters on mBindingComponent, so its presence is checked here at
        // construction instead of on the first pass.
        ensureBindingComponentIsNotNull(Binder.class);
        this.divider.setTag(null);
        this.primaryButton.setTag(null);
        this.iconLeft.setTag(null);
        this.labelLeft.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.iconRight.setTag(null);
        this.labelRight.setTag(null);
        this.valueText.setTag(null);
        this.footerText.setTag(null);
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
            // 0x8000 lies above every per-field bit and is part of each mask in executeBindings,
            // so a full refresh rereads and rebinds everything.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the registered item, is the only observed object.
        switch (localFieldId) {
            case 0 :
                return onDetailFieldChanged((DetailItem2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDetail(DetailItem2 detail) {
        // Registration comes before the field is stored and moves the change listener from any
        // previous item to this one; a null item leaves nothing registered.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new item rereads all getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    private boolean onDetailFieldChanged(DetailItem2 detail, int fieldId) {
        // Field id 0 means every property changed, and it is treated the same as a new item.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 265) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 370) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 351) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 352) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 346) {
            // 346 sets both 0x400 and 0x800, so the primary text and the button tint are both
            // refreshed.
            synchronized (this) {
                mDirtyFlags |= 0xc00L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unknown id returns false and does not mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.detail == variableId) {
            setDetail((DetailItem2) variable);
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

        DetailItem2 detail = this.detail;
        // The tint colour id is chosen whenever the label-icon bits match, even if no drawable is
        // set.
        int labelIconTint = (dirtyFlags & 0x8011L) != 0 ? ColorIds.label_indicator_tint : 0;
        Drawable drawableLabelLeft = null;
        boolean textColourState = false;
        String iconLeft = null;
        String valueText = null;
        boolean visibleIconLeft = false;
        String labelLeft = null;
        boolean visibleIconRight = false;
        String footerText = null;
        String primaryText = null;
        boolean visibleRight = false;
        boolean divider = false;
        String labelRight = null;
        int iconTint = 0x0;
        boolean enabled = false;
        // 0xffff covers every bit that the setters and field handlers can set, so this block runs
        // on any pass that has pending changes.
        if ((dirtyFlags & 0xffffL) != 0) {
            if ((dirtyFlags & 0x8021L) != 0) {
                // With a null item every value keeps its default: null text, false flags and a
                // zero tint.
                if (detail != null) {
                    footerText = detail.getFooterText();
                }
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                if (detail != null) {
                    enabled = detail.isButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                if (detail != null) {
                    iconTint = detail.getButtonTint();
                }
            }
            if ((dirtyFlags & 0x8003L) != 0) {
                if (detail != null) {
                    visibleIconLeft = detail.isIconVisible();
                }
            }
            if ((dirtyFlags & 0x8011L) != 0) {
                if (detail != null) {
                    textColourState = detail.hasLabelIcon();
                }
                if (textColourState) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
                // The indicator drawable is loaded only when the item reports a label icon;
                // otherwise null is passed and the compound drawable is cleared.
                if (textColourState) {
                    drawableLabelLeft = AppCompatResources.getDrawable(this.labelLeft.getContext(), DrawableIds.ic_label_indicator);
                }
                else {
                    drawableLabelLeft = null;
                }
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                if (detail != null) {
                    divider = detail.isDividerHidden();
                }
                // Divider visibility is the inverse of isDividerHidden, so a null item leaves
                // divider true.
                divider = !divider;
            }
            if ((dirtyFlags & 0x8041L) != 0) {
                if (detail != null) {
                    valueText = detail.getValueText();
                }
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                if (detail != null) {
                    visibleRight = detail.isLabelRightVisible();
                }
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                if (detail != null) {
                    primaryText = detail.getPrimaryText();
                }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                // Read without binding the result to a view.
                if (detail != null) {
                    detail.getSecondaryText();
                }
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                if (detail != null) {
                    visibleIconRight = detail.isIconRightVisible();
                }
            }
            if ((dirtyFlags & 0x8005L) != 0) {
                if (detail != null) {
                    iconLeft = detail.getIconUrl();
                }
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                if (detail != null) {
                    labelRight = detail.getLabelRight();
                }
            }
            if ((dirtyFlags & 0x8009L) != 0) {
                if (detail != null) {
                    labelLeft = detail.getLabelLeft();
                }
            }
        }
        int iconLeftDrawable = 0;
        if ((dirtyFlags & 0x8005L) != 0) {
            // The placeholder id goes to loadImage each time the icon URL is rebound, including
            // when the URL is null.
            iconLeftDrawable = DrawableIds.image_placeholder;
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindVisible(this.divider, divider);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // One enabled state drives both the primary button and the right icon.
            this.primaryButton.setEnabled(enabled);
            this.iconRight.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            // Mask 0x8801 matches the tint bit 0x800, which field id 38 or 346 sets.
            this.mBindingComponent.getAppBindingAdapters().setTint(this.primaryButton, iconTint);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            this.iconLeft.setVisibility(VisibilityUtils.toVisibility(visibleIconLeft));
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.iconLeft, iconLeft, null, 0, iconLeftDrawable, null, 0.0f, 0.0f, false, false, false, null);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            TextViewBindingAdapter.setText(this.labelLeft, labelLeft);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            // The tint id chosen at the top of the pass is applied with the drawable that
            // hasLabelIcon selected.
            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.labelLeft, null, null, drawableLabelLeft, null, labelIconTint);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            this.iconRight.setVisibility(VisibilityUtils.toVisibility(visibleIconRight));
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            TextViewBindingAdapter.setText(this.labelRight, labelRight);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            // The text and the visibility of labelRight have separate bits, 0x80 and 0x100, so
            // either can change without the other.
            this.labelRight.setVisibility(VisibilityUtils.toVisibility(visibleRight));
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueText);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
    }
}
