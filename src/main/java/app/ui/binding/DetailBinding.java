/*
 * Binds one DetailItem and two booleans, expanded and loading, to a detail row of twenty views
 * held by the superclass. The item is registered as observable field 0, so a property change on it
 * arrives through onFieldChange and onChangeViewModel, which turns the property id into one or
 * more bits of mDirtyFlags. Replacing the item, changing a boolean or calling invalidateAll each
 * set their own bit. executeBindings takes the bits, reads from the item only the values whose
 * bits are set, and writes each view only when its mask matches; button mode, the price drawable
 * and validation text go through adapters on the binding component.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import kd.DetailItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.PluralIds;
import app.res.ResourceIds;
import app.media.ValidationMessage;

public class DetailBinding extends DetailBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 14 to 19 have ids but no bound expressions; this table lets mapBindings find them
        // by id so they can be handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.header_barrier, 14);
        sViewsWithIds.put(ResourceIds.icon_container, 15);
        sViewsWithIds.put(ResourceIds.icon_image, 16);
        sViewsWithIds.put(ResourceIds.side_image, 17);
        sViewsWithIds.put(ResourceIds.content_barrier, 18);
        sViewsWithIds.put(ResourceIds.bottom_spacer, 19);
    }

    /**
     * Bit layout: 0x1 means the item was replaced or all its properties changed, 0x2 loading, 0x4
     * expanded, and 0x10 to 0x1000000 one view property each (for example 0x10 price text, 0x40
     * subtitle visibility, 0x2000 validation). 0x4000000 is a full refresh. Every item-driven view
     * mask is its own bit plus 0x1 and 0x4000000.
     */
    private long mDirtyFlags = -1;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the number of views the layout contributes, so array indices run from 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DetailBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // The 1 is the count of observable fields; only the DetailItem uses slot 0. Indices 14 to
        // 19 come from the id table above, and 0 to 13 are the views with bound expressions.
        super(bindingComponent, root, 1
            , (Barrier) bindings[18]
            , (Barrier) bindings[14]
            , (Button) bindings[7]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[15]
            , (View) bindings[19]
            , (ImageView) bindings[17]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[16]
            , (ImageView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The adapters called through mBindingComponent.getAppBindingAdapters() require a binding component.
        // Construction fails early if none is supplied.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        // Tags are cleared only on the fourteen bound views, indices 0 to 13; the six views found
        // by id are not touched.
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        this.actionsLayout.setTag(null);
        this.rightIcon.setTag(null);
        this.detailLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.validationView.setTag(null);
        this.hintLabel.setTag(null);
        this.footerLabel.setTag(null);
        setRootTag(root);
        // The first full pass is scheduled here, before any item is set; with details null the
        // item-driven views get the defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000000 is part of every mask in executeBindings, so assigning it alone forces
                // every view to be written.
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // maps the property ids of the observed item to the dirty flags of the views depending on them
    private boolean onChangeViewModel(DetailItem ViewModel, int fieldId) {
        // Id 0 is the id reported when the whole item notifies a change, so all of its properties
        // may differ; 0x1 is in every item-driven mask and re-reads all of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    // One property can drive several views: this id dirties both the subtitle text
                    // (0x20) and its visibility (0x40).
                    mDirtyFlags |= 0x60L;
            }
            return true;
        }
        else if (fieldId == 313) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 351) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 352) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 346) {
            synchronized(this) {
                    // Example: 0x6ae000 splits into 0x400000 title visibility, 0x200000
                    // detail-count visibility, 0x80000 value-count visibility, 0x20000 action
                    // mode, 0x8000 action text, 0x4000 action enabled and 0x2000 validation, so
                    // this one property id re-runs all seven views.
                    mDirtyFlags |= 0x6ae000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 336) {
            synchronized(this) {
                    // 0xc0000 covers the value-count text (0x40000) and its visibility (0x80000).
                    mDirtyFlags |= 0xc0000L;
            }
            return true;
        }
        else if (fieldId == 327) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 391) {
            synchronized(this) {
                    // 0x300000 covers the detail-count text (0x100000) and its visibility
                    // (0x200000).
                    mDirtyFlags |= 0x300000L;
            }
            return true;
        }
        else if (fieldId == 332) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 281) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // Unknown property ids return false, so their change notifications trigger no rebind.
        return false;
    }

    @Override
    public void setDetails(DetailItem Details) {
        // Moves the slot-0 change listener from the previous item to this one, so later property
        // changes on the new item reach onChangeViewModel.
        updateRegistration(0, Details);
        this.details = Details;
        synchronized(this) {
            // Bit 0x1 alone makes every item-driven value be read again, since a new item may
            // differ in all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Expanded affects only the price view's end drawable and tint, under mask 0x4000004.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            // Loading affects only the actions layout's visibility, under mask 0x4000002.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(307);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the DetailItem registered in setDetails and is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DetailItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id; a null passed for expanded or loading throws
        // NullPointerException on unboxing.
        boolean variableSet = true;
        if (com.cyvator.BR.details == variableId) {
            setDetails((DetailItem) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under one lock, so a setter or item change during the pass
        // leaves bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get Data Variables
        boolean loading = this.loading;
        boolean expanded = this.expanded;
        DetailItem details = this.details;
        boolean actionButtonEnabled = false;
        int priceViewDrawableTint;
        Drawable priceViewDrawableEnd;
        // Computed only when expanded changed or a full refresh is pending; otherwise the
        // placeholders 0 and null are never used, because the same mask guards the adapter call.
        if ((dirtyFlags & 0x4000004L) != 0) {
            priceViewDrawableTint = ColorIds.drawable_tint;
            if ((dirtyFlags & 0x4000004L) != 0) {
                dirtyFlags |= (expanded) ? 0x10000000L : 0x8000000L;
            }
            // Example: expanded true loads ic_expanded through the price view's context; expanded
            // false passes null for that drawable.
            priceViewDrawableEnd = (expanded) ? AppCompatResources.getDrawable(priceView.getContext(), DrawableIds.ic_expanded) : null;
        } else {
            priceViewDrawableTint = 0;
            priceViewDrawableEnd = null;
        }
        boolean subtitleVisible;
        java.lang.String valueCountText;
        java.lang.String priceText;
        boolean footerVisible;
        boolean dividerVisible;
        boolean hintVisible;
        boolean badgeVisible;
        boolean rightIconVisible;
        boolean titleVisible;
        boolean actionVisible;
        boolean detailCountVisible;
        java.lang.String detailCountText;
        ValidationMessage validation;
        boolean validationVisible;
        java.lang.String badgeText;
        java.lang.String subtitleText;
        int actionMode;
        java.lang.String actionText;
        boolean valueCountVisible;
        java.lang.String hintText;
        java.lang.String footerText;
        // 0x7fffff1 is every item-driven bit plus the full refresh, so when only loading or
        // expanded changed the item is not read at all.
        if ((dirtyFlags & 0x7fffff1L) != 0) {
            // With a null item the reads below give null text, false visibility and a count of 0,
            // except the four visibilities derived from an is…Hidden flag.
            if ((dirtyFlags & 0x4200001L) != 0 && details != null) {
                detailCountVisible = details.isDetailCountVisible();
            } else {
                detailCountVisible = false;
            }
            valueCountVisible = (dirtyFlags & 0x4080001L) != 0 && details != null ? details.isValueCountVisible() : false;
            subtitleVisible = (dirtyFlags & 0x4000041L) != 0 && details != null ? details.isSubtitleVisible() : false;
            // The plural form is chosen by valueCount and the same count is the format argument;
            // with no item the count is 0.
            if ((dirtyFlags & 0x4040001L) != 0) {
                int valueCount;
                if (details != null) {
                    valueCount = details.getValueCount();
                } else {
                    valueCount = 0;
                }
                valueLabel.getResources().getQuantityString(PluralIds.value_count, valueCount, Integer.valueOf(valueCount));
                valueCountText = valueLabel.getResources().getQuantityString(PluralIds.value_count, valueCount, Integer.valueOf(valueCount));
            } else {
                valueCountText = null;
            }
            footerText = (dirtyFlags & 0x4000201L) != 0 && details != null ? details.getFooter() : null;
            priceText = (dirtyFlags & 0x4000011L) != 0 && details != null ? details.getPriceText() : null;
            if ((dirtyFlags & 0x4002001L) != 0) {
                if (details != null) {
                    validation = details.getValidation();
                } else {
                    validation = null;
                }
                // The validation view is shown exactly when the item returns a non-null message,
                // and that same message goes to the adapter.
                if (validation != null) {
                    validationVisible = true;
                } else {
                    validationVisible = false;
                }
            } else {
                validationVisible = false;
                validation = null;
            }
            if ((dirtyFlags & 0x4000081L) != 0 && details != null) {
                badgeText = details.getBadge();
            } else {
                badgeText = null;
            }
            if ((dirtyFlags & 0x4004001L) != 0 && details != null) {
                actionButtonEnabled = details.isActionEnabled();
            } else {
                actionButtonEnabled = false;
            }
            if ((dirtyFlags & 0x4000021L) != 0 && details != null) {
                subtitleText = details.getSubtitle();
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0x4020001L) != 0 && details != null) {
                actionMode = details.getActionMode();
            } else {
                actionMode = 0;
            }
            // Negated flags: with no item the hidden test defaults to false, so footer, divider,
            // badge and action visibility all come out true.
            footerVisible = (dirtyFlags & 0x4000401L) != 0 ? !(details != null ? details.isFooterHidden() : false) : false;
            dividerVisible = (dirtyFlags & 0x5000001L) != 0 ? !(details != null ? details.isDividerHidden() : false) : false;
            hintVisible = (dirtyFlags & 0x4001001L) != 0 && details != null ? details.isHintVisible() : false;
            if ((dirtyFlags & 0x4008001L) != 0 && details != null) {
                actionText = details.getActionText();
            } else {
                actionText = null;
            }
            if ((dirtyFlags & 0x6000001L) != 0 && details != null) {
                details.getStatus();
            }
            badgeVisible = (dirtyFlags & 0x4000101L) != 0 ? !(details != null ? details.isBadgeHidden() : false) : false;
            rightIconVisible = (dirtyFlags & 0x4800001L) != 0 && details != null ? details.isRightIconVisible() : false;
            hintText = (dirtyFlags & 0x4000801L) != 0 && details != null ? details.getHint() : null;
            titleVisible = (dirtyFlags & 0x4400001L) != 0 && details != null ? details.isTitleVisible() : false;
            actionVisible = (dirtyFlags & 0x4010001L) != 0 ? !(details != null ? details.isActionHidden() : false) : false;
            if ((dirtyFlags & 0x4100001L) != 0) {
                int detailCount;
                if (details != null) {
                    detailCount = details.getDetailCount();
                } else {
                    detailCount = 0;
                }
                detailLabel.getResources().getQuantityString(PluralIds.detail_count, detailCount, Integer.valueOf(detailCount));
                detailCountText = detailLabel.getResources().getQuantityString(PluralIds.detail_count, detailCount, Integer.valueOf(detailCount));
            } else {
                detailCountText = null;
            }
        } else {
            actionMode = 0;
            subtitleVisible = false;
            valueCountVisible = false;
            validationVisible = false;
            footerVisible = false;
            dividerVisible = false;
            hintVisible = false;
            badgeVisible = false;
            rightIconVisible = false;
            titleVisible = false;
            actionVisible = false;
            detailCountVisible = false;
            subtitleText = null;
            badgeText = null;
            detailCountText = null;
            validation = null;
            valueCountText = null;
            hintText = null;
            footerText = null;
            actionText = null;
            priceText = null;
        }

        // The action's enabled state also enables or disables the right icon.
        if ((dirtyFlags & 0x4004001L) != 0) {
            this.actionButton.setEnabled(actionButtonEnabled);
            this.rightIcon.setEnabled(actionButtonEnabled);
        }
        if ((dirtyFlags & 0x4008001L) != 0) {
            TextViewBindingAdapter.setText(actionButton, actionText);
        }
        if ((dirtyFlags & 0x4010001L) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(actionVisible));
        }
        if ((dirtyFlags & 0x4020001L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setButtonMode(this.actionButton, actionMode);
        }
        if ((dirtyFlags & 0x4400001L) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(titleVisible));
        }
        if ((dirtyFlags & 0x5000001L) != 0) {
            this.divider.setVisibility(VisibilityUtils.toVisibility(dividerVisible));
        }
        if ((dirtyFlags & 0x4000021L) != 0) {
            TextViewBindingAdapter.setText(subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x4000041L) != 0) {
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(subtitleVisible));
        }
        if ((dirtyFlags & 0x4000011L) != 0) {
            TextViewBindingAdapter.setText(priceView, priceText);
        }
        if ((dirtyFlags & 0x4000004L) != 0) {
            // Only the fourth view argument and the tint vary; every other position is passed
            // null.
            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.priceView, null, null, priceViewDrawableEnd, null, priceViewDrawableTint);
        }
        if ((dirtyFlags & 0x4000081L) != 0) {
            TextViewBindingAdapter.setText(badgeView, badgeText);
        }
        if ((dirtyFlags & 0x4000101L) != 0) {
            this.badgeView.setVisibility(VisibilityUtils.toVisibility(badgeVisible));
        }
        if ((dirtyFlags & 0x4000002L) != 0) {
            this.actionsLayout.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if ((dirtyFlags & 0x4800001L) != 0) {
            this.rightIcon.setVisibility(VisibilityUtils.toVisibility(rightIconVisible));
        }
        if ((dirtyFlags & 0x4100001L) != 0) {
            TextViewBindingAdapter.setText(detailLabel, detailCountText);
        }
        if ((dirtyFlags & 0x4200001L) != 0) {
            this.detailLabel.setVisibility(VisibilityUtils.toVisibility(detailCountVisible));
        }
        if ((dirtyFlags & 0x4040001L) != 0) {
            TextViewBindingAdapter.setText(valueLabel, valueCountText);
        }
        if ((dirtyFlags & 0x4080001L) != 0) {
            this.valueLabel.setVisibility(VisibilityUtils.toVisibility(valueCountVisible));
        }
        if ((dirtyFlags & 0x4002001L) != 0) {
            // Text and visibility of the validation view share one mask, so they always change
            // together.
            this.mBindingComponent.getAppBindingAdapters().setResolvedText(this.validationView, validation);
            this.validationView.setVisibility(VisibilityUtils.toVisibility(validationVisible));
        }
        if ((dirtyFlags & 0x4000801L) != 0) {
            TextViewBindingAdapter.setText(hintLabel, hintText);
        }
        if ((dirtyFlags & 0x4001001L) != 0) {
            this.hintLabel.setVisibility(VisibilityUtils.toVisibility(hintVisible));
        }
        if ((dirtyFlags & 0x4000201L) != 0) {
            TextViewBindingAdapter.setText(footerLabel, footerText);
        }
        if ((dirtyFlags & 0x4000401L) != 0) {
            this.footerLabel.setVisibility(VisibilityUtils.toVisibility(footerVisible));
        }
    }
}
