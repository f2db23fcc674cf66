/*
 * Binds a points milestone, a listener, several strings and a level to a milestone card with a
 * progress bar, a count label and a close button. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock and updates only
 * the views whose masks intersect them. Two included frame layouts are bound as child bindings in
 * the constructor when they are present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.fendetra.milestone.PointsMilestone;

import app.callback.ItemClickListener;
import app.fendetra.ui.FendeTraListener;
import app.res.ResourceIds;
import app.res.StringIds;

/**
 * Milestone card binding. The close button's only callback dismisses through the
 * FendeTraListener, and the count text shows either a tier label or a fixed fallback.
 */
public class MilestoneBinding2 extends MilestoneBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout container;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 0x1 level, 0x2 listener, 0x4 milestone, 0x8 subtitle field, 0x10 title field, 0x20
     * description, 0x80 image field and 0x100 full invalidate. 0x200 and 0x400 appear only in the
     * local copy during a rebind.
     */
    private long mDirtyFlags = -1L;

    public MilestoneBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the 0x100 full-rebind bit, which every view mask in executeBindings includes.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMilestone(PointsMilestone milestone) {
        this.milestone = milestone;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setImage(FendeTraListener image) {
        // setImage stores the dismiss listener. Bit 0x2 is in no view mask, so it matters only
        // when the close button is clicked.
        this.fendeTraListener = image;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // setTitle stores into the image field, which is shown in subtitleView under mask 0x180.
        this.image = title;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(255);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // setSubtitle stores into the title field, which is shown in titleView under mask 0x110.
        this.title = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(268);
        super.requestRebind();
    }

    @Override
    public void setFooter(String footer) {
        // setFooter stores into the subtitle field, which is shown in titleText under mask 0x108.
        this.subtitle = footer;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(280);
        super.requestRebind();
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(284);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg, View view) {
        // callbackArg is ignored because the constructor creates a single callback. With no
        // listener set, the click does nothing.
        FendeTraListener fendeTraListener = this.fendeTraListener;
        boolean fendeTraListenerJavaLangObjectNull = (fendeTraListener != null);
        if (fendeTraListenerJavaLangObjectNull) {
            fendeTraListener.onDismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.milestone == variableId) {
            setMilestone((PointsMilestone) variable);
        } else if (com.cyvator.BR.image == variableId) {
            setImage((FendeTraListener) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((String) variable);
        } else if (com.cyvator.BR.level == variableId) {
            // The cast unboxes an Integer, so a null value here throws rather than being ignored.
            setLevel((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        int level = this.level;
        PointsMilestone milestone = this.milestone;
        String subtitle = this.subtitle;
        String title = this.title;
        String description = this.description;
        String image = this.image;

        int levelBadgeFormatRes = 0;
        String tierMilestoneXGetTier = null;
        boolean milestoneJavaLangObjectNull = (milestone != null);
        // After the tier is read, the null-check flag is reused to mean the tier is non-null. A
        // milestone with a null tier therefore takes the same branch as having no milestone.
        if ((dirtyFlags & 0x104L) != 0) {
            if (milestoneJavaLangObjectNull) {
                tierMilestoneXGetTier = milestone.getTier();
            }
            milestoneJavaLangObjectNull = (tierMilestoneXGetTier != null);
            // 0x400: the milestone has a tier, 0x200: it has none
            if ((dirtyFlags & 0x104L) != 0) {
                if (milestoneJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            levelBadgeFormatRes = StringIds.level_badge_level_x;
        }

        String stringTierMilestoneXGetTier = null;
        String formattedTierText = null;
        String countTextValue = null;
        String defaultTierText = null;
        // Example: setMilestone with a milestone whose tier is non-null sets 0x4. Mask 0x104
        // matches, so the level_badge_level_x format is filled with the tier by String.format and
        // set on countText. A null milestone or tier shows the plus_15 string instead.
        if ((dirtyFlags & 0x104L) != 0) {
            if (milestoneJavaLangObjectNull) {
                stringTierMilestoneXGetTier = this.countText.getResources().getString(levelBadgeFormatRes);
                formattedTierText = String.format(stringTierMilestoneXGetTier, tierMilestoneXGetTier);
            } else {
                int defaultTierRes = StringIds.plus_15;
                defaultTierText = this.countText.getResources().getString(defaultTierRes);
            }
            countTextValue = milestoneJavaLangObjectNull ? formattedTierText : defaultTierText;
        }

        // The close button listener is attached only on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x180L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, image);
        // level goes to setProgress unchanged, and ProgressBar clamps it to the bar's own range.
        if ((dirtyFlags & 0x101L) != 0)
            this.progressBar.setProgress(level);
        if ((dirtyFlags & 0x108L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, subtitle);
        if ((dirtyFlags & 0x120L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, description);
        if ((dirtyFlags & 0x110L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        if ((dirtyFlags & 0x104L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextValue);
    }

    private MilestoneBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10 and 11 are included layouts wrapped by FrameImageBinding.bind, and each is
        // passed as null when its view is absent. The other slots are cast views.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[12]
                , (View) bindings[13]
                , bindings[10] != null ? FrameImageBinding.bind((View) bindings[10]) : null
                , (LinearLayout) bindings[15]
                , bindings[11] != null ? FrameImageBinding.bind((View) bindings[11]) : null
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[3]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView = (TextView) bindings[9];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[7];
        this.titleView.setTag(null);
        this.badgesLayout.setTag(null);
        this.progressBar.setTag(null);
        this.progressLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    static {
        // Id-bound views go to slots 10 to 16. Slots 0 to 9 are found through binding tags, which
        // the constructor clears.
        sViewsWithIds.put(ResourceIds.leftFrameLayout, 10);
        sViewsWithIds.put(ResourceIds.rightFrameLayout, 11);
        sViewsWithIds.put(ResourceIds.imageView5, 12);
        sViewsWithIds.put(ResourceIds.borderView, 13);
        sViewsWithIds.put(ResourceIds.imageView4, 14);
        sViewsWithIds.put(ResourceIds.closeLayout, 15);
        sViewsWithIds.put(ResourceIds.textView8, 16);
    }
}
