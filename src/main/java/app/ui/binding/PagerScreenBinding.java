/*
 * Abstract base binding that exposes a paged screen's views as public final fields and holds three
 * protected variables for subclasses to bind. The constructor only stores the views it is given
 * and passes the observed field count on to ViewDataBinding. Setting and applying the variables is
 * left to subclasses through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;
import app.rating.ClassRatingView;

public abstract class PagerScreenBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final ImageView heroImage;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final ConstraintLayout footerLayout;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView hintText;
    public final TextView counterText;
    public final TextView pageLabel;
    public final ViewPager2 pager;
    /**
     * The variables a subclass's bindings read; both flags are boxed Boolean, so either can be
     * null.
     */
    protected ClassRatingView viewModel;
    protected Boolean enabledFlag;
    protected Boolean selectedFlag;

    protected PagerScreenBinding(final Object bindingComponent, final View view,
                                 final int localFieldCount, final Button primaryButton,
                                 final ImageView heroImage,
                                 final TextView titleText, final ConstraintLayout contentLayout,
                                 final View divider, final ConstraintLayout footerLayout,
                                 final TextView subtitleText, final TextView captionText,
                                 final TextView hintText, final TextView counterText,
                                 final TextView pageLabel, final ViewPager2 pager) {
        // localFieldCount sizes ViewDataBinding's table of observed fields for the subclass.
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.heroImage = heroImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.pageLabel = pageLabel;
        this.pager = pager;
    }

    /**
     * Subclasses store the flag and schedule a rebind; selectedFlag has no setter declared here.
     */
    public abstract void setEnabledFlag(final Boolean enabledFlag);

    public abstract void setViewModel(final ClassRatingView viewModel);
}
