/*
 * Abstract base that keeps the views of a detail layout as public final fields, together with
 * three variables (a DetailItem, an expanded flag and a loading flag) that subclasses set through
 * the abstract setters. The constructor only stores what it receives and passes the root and the
 * local field count up to ViewDataBinding. No view is read or changed here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import kd.DetailItem;

public abstract class DetailBinding7 extends androidx.databinding.ViewDataBinding {
    /**
     * details, expanded and loading share names and types with the m-prefixed fields below, and
     * nothing here writes either set. A subclass's setters decide which one holds the value.
     */
    protected DetailItem details;
    protected boolean expanded;
    protected boolean loading;
    public final Barrier topBarrier;
    public final Barrier bottomBarrier;
    public final Button actionButton;
    public final TextView titleView;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final TextView subtitleView;
    public final TextView priceView;
    public final FrameLayout imageContainer;
    public final View overlay;
    public final ImageView imageView;
    public final TextView badgeView;
    public final LinearLayout actionsLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView detailLabel;
    public final TextView valueLabel;
    public final TextView validationView;
    public final TextView hintLabel;
    public final TextView footerLabel;
    // variables
    protected DetailItem mDetails;
    protected boolean mExpanded;
    protected boolean mLoading;

    public abstract void setDetails(DetailItem details);

    public abstract void setExpanded(boolean expanded);

    public abstract void setLoading(boolean loading);

    /**
     * Arguments are assigned one-to-one to the same-named final fields, so a subclass must pass
     * its mapped views in exactly this parameter order. Once set, these references cannot be
     * reassigned.
     */
    protected DetailBinding7(Object bindingComponent, View root, int fields, Barrier topBarrier, Barrier bottomBarrier, Button actionButton, TextView titleView, ConstraintLayout rootLayout, View divider, TextView subtitleView, TextView priceView, FrameLayout imageContainer,
                             View overlay, ImageView imageView, TextView badgeView, LinearLayout actionsLayout, ImageView leftIcon, ImageView rightIcon, TextView detailLabel, TextView valueLabel, TextView validationView, TextView hintLabel, TextView footerLabel) {
        super(bindingComponent, root, fields);
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.imageContainer = imageContainer;
        this.overlay = overlay;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.actionsLayout = actionsLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.detailLabel = detailLabel;
        this.valueLabel = valueLabel;
        this.validationView = validationView;
        this.hintLabel = hintLabel;
        this.footerLabel = footerLabel;
    }
}
