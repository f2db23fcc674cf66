/*
 * Holds the views of a header layout as public final fields, among them an included slider
 * binding, two groups and a barrier, and offers static helpers that bind an already inflated view
 * to this type. Both helpers go through ViewDataBinding.bind with the layout id
 * item_challenge_center_brand; the first one supplies the default binding component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import com.cyvator.xpass.common.CommonImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final SliderBinding statusBinding;

    public final View dividerView;

    public final TextView nameView;

    public final TextView countView;

    public final ImageView avatarView;

    public final CommonImageView photoView;

    public final View topSpacer;

    public final View bottomSpacer;

    public final Group detailGroup;

    public final TextView emptyView;

    public final Group emptyGroup;

    public final Barrier barrier;

    public final ConstraintLayout rootLayout;

    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, Button actionButton, TextView dateView, SliderBinding statusBinding, View dividerView, TextView nameView, TextView countView, ImageView avatarView, CommonImageView photoView, View topSpacer, View bottomSpacer, Group detailGroup, TextView emptyView, Group emptyGroup, Barrier barrier, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        // actionButton is declared at the end of the class, but as a final field it is assigned
        // here with the rest.
        this.actionButton = actionButton;
        this.dateView = dateView;
        this.statusBinding = statusBinding;
        this.dividerView = dividerView;
        this.nameView = nameView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.photoView = photoView;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.detailGroup = detailGroup;
        this.emptyView = emptyView;
        this.emptyGroup = emptyGroup;
        this.barrier = barrier;
        this.rootLayout = rootLayout;
    }

    /**
     * Binds an already inflated view using the default binding component from DataBindingUtil.getDefaultComponent().
     */
    public static ProfileHeaderBinding inflate(View view) {
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileHeaderBinding inflateWithComponent(View view, Object component) {
        // The result is cast to this type, so binding a view whose generated binding is another
        // class throws ClassCastException.
        return (ProfileHeaderBinding) ViewDataBinding.bind(component, view, LayoutIds.item_challenge_center_brand);
    }

    public final Button actionButton;
}
