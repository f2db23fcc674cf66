/*
 * Binds a milestone card. Setters store values in base fields, set a bit in dirtyFlags and request
 * a rebind. executeBindings then turns those bits into text, colours, visibilities and click
 * listeners, and into calls on the included header binding. Setters write fields whose names
 * differ from their own: setName fills subtitle, setDescription fills name, setSubtitle fills
 * points, setPoints fills badge and setBadge fills description. The mapping in executeBindings
 * therefore decides which view shows which value. The included header is invalidated, checked and
 * executed together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.fendetra.ui.FendeTraListener;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.cyvator.fendetra.milestone.PointsMilestone;

public class FendeTraMilestoneBinding extends MilestoneBinding4 implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseViewIds;

    static {
        // Declares one included layout inside the view at index 0. Its binding lands at index 12
        // of the 25-slot array and reaches the base class as includedHeader.
        includes = new ViewDataBinding.IncludedLayouts(25);
        includes.setIncludes(0,
                new String[]{"item_fendetra_next_tier_status"},
                new int[]{12},
                new int[]{LayoutIds.item_fendetra_next_tier_status});
        // Maps view ids to slots 13 to 24 of the bindings array, and the constructor hands each of
        // these slots to the base class.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(ResourceIds.content_layout, 13);
        sparseViewIds.put(ResourceIds.header_layout, 14);
        sparseViewIds.put(ResourceIds.tracker_container, 15);
        sparseViewIds.put(ResourceIds.milestone_tracker, 16);
        sparseViewIds.put(ResourceIds.tracker_label, 17);
        sparseViewIds.put(ResourceIds.top_divider, 18);
        sparseViewIds.put(ResourceIds.tracker_frame, 19);
        sparseViewIds.put(ResourceIds.progress_image, 20);
        sparseViewIds.put(ResourceIds.bottom_divider, 21);
        sparseViewIds.put(ResourceIds.header_image, 22);
        sparseViewIds.put(ResourceIds.background_view, 23);
        sparseViewIds.put(ResourceIds.header_icon, 24);
    }

    @NonNull
    private final ConstraintLayout rootLayout6;
    @NonNull
    private final TextView tierLabel;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descriptionText2;

    /**
     * Each listener wraps this binding with its own id, which onItemClick uses to tell the three
     * click targets apart.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;

    /**
     * Bit 0x1 comes from a change in the included header, bits 0x2 to 0x100 from the setters, and
     * 0x400 from invalidateAll. executeBindings adds derived bits from 0x800 up, but only on its
     * local copy.
     */
    private long dirtyFlags;

    public FendeTraMilestoneBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, includes, sparseViewIds));
    }

    private FendeTraMilestoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 leaves room for one observed object, handled as local field 0 in
        // onFieldChange. Slot 12 is the included header binding built from includes.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[9]
                , (android.view.View) bindings[23]
                , (MilestoneBinding) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (com.cyvator.widget.FendeTraMilestoneTracker) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[13]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[21]
        );
        // Overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;

        this.actionButton.setTag(null);
        // Links the included header to this binding as its container. invalidateAll,
        // hasPendingBindings and executeBindings all reach into it as well.
        setContainedBinding(includedHeader);
        this.pointsText.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.tierLabel = (android.widget.TextView) bindings[2];
        this.tierLabel.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.descriptionText2 = (android.widget.TextView) bindings[6];
        this.descriptionText2.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.starImage.setTag(null);
        this.extraImage.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new ItemClickListener(this, 2);
        this.thirdClickListener = new ItemClickListener(this, 3);
        this.firstClickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of ORing them in, because every mask tested in
            // executeBindings contains 0x400, so that bit alone reruns every branch.
            dirtyFlags = 0x400L;
        }
        includedHeader.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending here.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onDataChanged(MilestoneBinding ibinding, int fieldId) {
        // Only field id 0 of the included header sets bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChanged((MilestoneBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setName(@Nullable String name) {
        // Stored in the subtitle field, which executeBindings shows in descriptionText2 under mask
        // 0x420.
        this.subtitle = name;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        // Stored in the name field, which goes to descriptionText under mask 0x402; its length
        // also sets that view's visibility.
        this.name = description;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Stored in the points field, which executeBindings shows in pointsText under mask 0x410.
        this.points = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setPoints(@Nullable String points) {
        // Stored in the badge field, which executeBindings shows in titleText under mask 0x408.
        this.badge = points;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setMilestone(@Nullable PointsMilestone milestone) {
        // Under mask 0x480 the milestone feeds the header, the tier label text and the tier label
        // colour.
        this.milestone = milestone;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setTracker(@Nullable FendeTraListener tracker) {
        // Read again on each click, and passed to the header's setImage under mask 0x440.
        this.milestoneTracker = tracker;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setCompleted(boolean completed) {
        // Under mask 0x404 this flag switches the visibility of four views.
        this.completed = completed;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    /**
     * No view shows the icon; it is stored only.
     */
    @Override
    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Override
    public void setBadge(@Nullable String badge) {
        // Stored in the description field, which executeBindings shows in nameText under mask
        // 0x500.
        this.description = badge;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1:
                // With a null tracker, each of the three clicks does nothing.
                FendeTraListener milestoneTracker = this.milestoneTracker;
                boolean isMilestoneTrackerNotNull = milestoneTracker != null;
                if (isMilestoneTrackerNotNull) {
                    milestoneTracker.onRefresh();
                }
                break;
            case 2:
                FendeTraListener viewModel2 = this.milestoneTracker;
                boolean isViewModelNotNull2 = viewModel2 != null;
                if (isViewModelNotNull2) {
                    viewModel2.onShowMore();
                }
                break;
            case 3:
                FendeTraListener viewModel3 = this.milestoneTracker;
                boolean isViewModelNotNull3 = viewModel3 != null;
                if (isViewModelNotNull3) {
                    viewModel3.onInfoClick();
                }
                break;
            default:
                break;
        }

    }

    // Stored only; not used by any binding expression
    @Override
    public void setExtraText(@Nullable String extraText) {
        this.extraText = extraText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Compares the id against the BR constants in order and returns false when none match.
        // Passing null for completed throws NullPointerException on unboxing, and a wrong type for
        // any other id throws ClassCastException.
        boolean variableSet = true;
        if (com.cyvator.BR.name == variableId) {
            setName((String) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.points == variableId) {
            setPoints((String) variable);
        } else if (com.cyvator.BR.milestone == variableId) {
            setMilestone((PointsMilestone) variable);
        } else if (com.cyvator.BR.tracker == variableId) {
            setTracker((FendeTraListener) variable);
        } else if (com.cyvator.BR.completed == variableId) {
            setCompleted((boolean) variable);
        } else if (com.cyvator.BR.badge == variableId) {
            setBadge((String) variable);
        } else if (com.cyvator.BR.extraText == variableId) {
            setExtraText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Cache local variable values
        String nameVal = this.name;
        // A null name counts as length 0, so it hides descriptionText just as an empty string
        // does.
        int countVal = nameVal != null ? nameVal.length() : 0;
        boolean completedVal = this.completed;
        String badgeVal = this.badge;
        String pointsVal = this.points;
        String subtitleVal = this.subtitle;
        FendeTraListener milestoneTrackerVal = this.milestoneTracker;
        PointsMilestone milestoneVal = this.milestone;
        String descriptionVal = this.description;

        // Declare nullable or derived vars
        boolean isNameNotEmpty = false;
        int nameVisibility = 0;
        int tierLabelVisibility = 0;
        int starImageVisibility = 0;
        String tierText = null;
        int tierColor = 0;
        int overlayColor = 0;
        boolean isTierColorNonZero = false;
        int tierTextColor = 0;

        // Bit-mask checks
        final long FLAG_NAME_LEN    = 0x402L;   // descriptionText text + visibility
        final long FLAG_COMP_UI     = 0x404L;   // labels/icons visibility
        final long FLAG_TIER_DATA   = 0x480L;   // tier label & color data

        // Derive from name length
        if ((dirtyFlags & FLAG_NAME_LEN) != 0) {
            // Example: a name of "abc" gives countVal 3, so isNameNotEmpty is true and
            // descriptionText becomes VISIBLE; a null or empty name gives 0 and GONE.
            isNameNotEmpty = countVal > 0;
            if ((dirtyFlags & FLAG_NAME_LEN) != 0) {
                // Bits 0x800 to 0x40000 are ORed only into this local copy, and of them only
                // 0x10000 is tested again below.
                dirtyFlags |= isNameNotEmpty ? 0x1000L : 0x800L;
            }
            // Only show descriptionText if name is non-empty
            nameVisibility = isNameNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Derive visibilities based on completion status
        if ((dirtyFlags & FLAG_COMP_UI) != 0) {
            if ((dirtyFlags & FLAG_COMP_UI) != 0) {
                dirtyFlags |= completedVal ? 0x4000L : 0x2000L;
                dirtyFlags |= completedVal ? 0x40000L : 0x20000L;
            }
            // When completed: show starImage + extraImage, hide tierLabel/nameText
            starImageVisibility = completedVal ? View.VISIBLE : View.GONE;
            // tierLabelVisibility is always the opposite of starImageVisibility, and it also
            // drives nameText.
            tierLabelVisibility = completedVal ? View.GONE : View.VISIBLE;
        }

        // Tier label text and color data
        if ((dirtyFlags & FLAG_TIER_DATA) != 0) {
            // A null milestone leaves tierColor at 0 and tierText null, so the label text is
            // cleared and the default colour is used.
            if (milestoneVal != null) {
                tierColor = milestoneVal.getResColor();
                tierText = milestoneVal.getTier();
            }
            // Only a positive colour resource id is resolved; 0 or a negative value falls back to
            // the default colour.
            isTierColorNonZero = tierColor > 0;
            if ((dirtyFlags & FLAG_TIER_DATA) != 0) {
                dirtyFlags |= isTierColorNonZero ? 0x10000L : 0x8000L;
            }
        }

        // Resolve overlay color when flag set
        if ((dirtyFlags & 0x10000L) != 0) {
            // Resolves the colour resource through the root view's context. This runs only when
            // bit 0x10000 was set just above from a positive tierColor.
            overlayColor = getRoot().getContext().getColor(tierColor);
        }

        // Resolve tier text color if color-based flag set
        long tierColorFlag = dirtyFlags & FLAG_TIER_DATA;
        if (tierColorFlag != 0) {
            // Example: a milestone whose getResColor() is positive sets bit 0x10000, so
            // overlayColor holds the resolved colour and becomes tierTextColor. Otherwise
            // tier_text_default is read through tierLabel.
            tierTextColor = isTierColorNonZero
                    ? overlayColor
                    : ViewDataBinding.getColorFromResource(this.tierLabel, ColorIds.tier_text_default);
        }

        // Set click listeners
        if ((dirtyFlags & 0x400L) != 0) {
            // The three listeners never change after construction, so they are attached only on a
            // full invalidation.
            actionButton.setOnClickListener(firstClickListener);
            topLayout.setOnClickListener(secondClickListener);
            bottomLayout.setOnClickListener(thirdClickListener);
        }

        if ((dirtyFlags & FLAG_TIER_DATA) != 0) {
            // Pushes the milestone into the header before the header itself is executed at the end
            // of this method.
            this.includedHeader.setMilestone(milestoneVal);
            TextViewBindingAdapter.setText(tierLabel, tierText);
            tierLabel.setTextColor(tierTextColor);
        }

        if ((dirtyFlags & 0x440L) != 0) {
            this.includedHeader.setImage(milestoneTrackerVal);
        }

        if ((dirtyFlags & 0x410L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, pointsVal);
        }

        if ((dirtyFlags & 0x408L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, badgeVal);
        }

        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, nameVal);
            this.descriptionText.setVisibility(nameVisibility);
        }

        if ((dirtyFlags & 0x404L) != 0) {
            this.tierLabel.setVisibility(tierLabelVisibility);
            this.nameText.setVisibility(tierLabelVisibility);
            this.starImage.setVisibility(starImageVisibility);
            this.extraImage.setVisibility(starImageVisibility);
        }

        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, descriptionVal);
        }

        if ((dirtyFlags & 0x420L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText2, subtitleVal);
        }

        // Runs the header's pending bindings last, so it sees the milestone and image set above in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

}
