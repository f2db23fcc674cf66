/*
 * Declares the view references and model slots for a milestone card. It holds twenty views, among
 * them a FendeTraMilestoneTracker widget, plus one included MilestoneBinding. The model slots are
 * a PointsMilestone, a FendeTraListener, seven display strings and a completed flag. The
 * constructor only stores the views it receives, in field order. Every model value goes through an
 * abstract setter that a concrete subclass implements, so no dirty tracking or view update happens
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fendetra.ui.FendeTraListener;
import com.cyvator.fendetra.milestone.PointsMilestone;
import com.cyvator.widget.FendeTraMilestoneTracker;

public abstract class MilestoneBinding4 extends androidx.databinding.ViewDataBinding {
    /**
     * Filled only through the abstract setExtraText. This class never reads it.
     */
    protected String extraText;

    public final Button actionButton;
    public final View overlay;
    /**
     * The binding of an included layout. Its views and variables are reached through it, not
     * through this class's fields.
     */
    public final MilestoneBinding includedHeader;
    public final TextView pointsText;
    public final TextView titleText;
    public final ImageView badgeImage;
    public final ImageView iconImage;
    public final LinearLayout infoLayout;
    public final TextView descriptionText;
    public final RelativeLayout topLayout;
    public final RelativeLayout bottomLayout;
    public final FrameLayout frameLayout;
    public final TextView countText;
    /**
     * A custom widget held as a plain view reference. setTracker takes a FendeTraListener, a
     * different type from this field.
     */
    public final FendeTraMilestoneTracker tracker;
    public final ConstraintLayout rootLayout;
    public final ImageView starImage;
    public final ImageView checkImage;
    public final ImageView extraImage;
    public final LinearLayout buttonLayout;
    public final View dividerTop;
    public final View dividerBottom;
    protected PointsMilestone milestone;
    /**
     * Primitive, so it reads false until a subclass stores a value.
     */
    protected boolean completed;
    protected String description;
    protected String subtitle;
    protected String points;
    protected FendeTraListener milestoneTracker;
    protected String badge;
    protected String name;
    protected String icon;

    protected MilestoneBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, View overlay, MilestoneBinding includedHeader, TextView pointsText
        , TextView titleText, ImageView badgeImage, ImageView iconImage, LinearLayout infoLayout
        , TextView descriptionText, RelativeLayout topLayout, RelativeLayout bottomLayout
        , FrameLayout frameLayout, TextView countText, FendeTraMilestoneTracker tracker
        , ConstraintLayout rootLayout, ImageView starImage, ImageView checkImage
        , ImageView extraImage, LinearLayout buttonLayout, View dividerTop, View dividerBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.overlay = overlay;
        this.includedHeader = includedHeader;
        this.pointsText = pointsText;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.descriptionText = descriptionText;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.frameLayout = frameLayout;
        this.countText = countText;
        this.tracker = tracker;
        this.rootLayout = rootLayout;
        this.starImage = starImage;
        this.checkImage = checkImage;
        this.extraImage = extraImage;
        this.buttonLayout = buttonLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
    public abstract void setName(String model);
    public abstract void setDescription(String model);
    public abstract void setSubtitle(String model);
    public abstract void setPoints(String model);
    public abstract void setMilestone(PointsMilestone model);
    public abstract void setTracker(FendeTraListener model);
    public abstract void setCompleted(boolean model);
    public abstract void setBadge(String model);
    public abstract void setIcon(String model);
    /**
     * Returns the completed flag. Active here means the value last stored as completed, or false
     * before any store.
     */
    public boolean isActive() {
        return completed;
    }
    public abstract void setExtraText(String extraText);
}
