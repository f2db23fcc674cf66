/*
 * Abstract data-binding base for a milestone layout with layouts, a progress bar, images, text
 * views and two nested FrameImageBinding objects. It also holds protected level, text, image,
 * milestone and listener values that subclasses fill through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fendetra.ui.FendeTraListener;

import com.cyvator.fendetra.milestone.PointsMilestone;

public abstract class MilestoneBinding extends ViewDataBinding {
    protected FendeTraListener fendeTraListener;
    /**
     * closeButton and badgeFrame are FrameImageBinding objects rather than views; they arrive in
     * the third and fifth view positions of the constructor.
     */
    public final FrameImageBinding closeButton;
    public final ImageButton actionButton;
    public final LinearLayout badgesLayout;
    public final TextView levelText;
    public final ConstraintLayout progressLayout;
    public final ProgressBar progressBar;
    public final ImageView milestoneImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final FrameImageBinding badgeFrame;
    public final LinearLayout rewardsLayout;
    public final TextView countText;
    /**
     * A primitive int, so it reads 0 until a subclass writes it.
     */
    protected int level;
    protected String title;
    protected String subtitle;
    protected String description;
    protected PointsMilestone milestone;
    protected String image;
    protected FendeTraListener listener;

    /**
     * Arguments arrive in a different order from the field declarations. The first two become
     * contentLayout and dividerView, then come closeButton, rewardsLayout, badgeFrame,
     * actionButton, badgesLayout, levelText, progressLayout, progressBar and milestoneImage. The
     * last three TextViews become titleText, descriptionText and countText, in that order.
     */
    protected MilestoneBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, View view2, FrameImageBinding bare, LinearLayout linearLayout, FrameImageBinding bare2, ImageButton imageButton, LinearLayout linearLayout2, TextView textView, ConstraintLayout constraintLayout2, ProgressBar progressBar2, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.contentLayout = constraintLayout;
        this.dividerView = view2;
        this.closeButton = bare;
        this.rewardsLayout = linearLayout;
        this.badgeFrame = bare2;
        this.actionButton = imageButton;
        this.badgesLayout = linearLayout2;
        this.levelText = textView;
        this.progressLayout = constraintLayout2;
        this.progressBar = progressBar2;
        this.milestoneImage = imageView;
        this.titleText = textView2;
        this.descriptionText = textView3;
        this.countText = textView4;
    }

    public abstract void setMilestone(PointsMilestone milestonePoints);

    /**
     * Despite its name, this setter takes a FendeTraListener, not an image string.
     */
    public abstract void setImage(FendeTraListener fendeTraListener);

    public abstract void setTitle(String titleView);

    public abstract void setSubtitle(String subtitleView);

    public abstract void setDescription(String descriptionView);

    public abstract void setFooter(String fullNameText);

    public abstract void setLevel(int levelText);
}
