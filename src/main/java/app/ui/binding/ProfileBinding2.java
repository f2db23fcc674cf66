/*
 * Abstract data-binding base for a user profile layout. It holds name, email, points, tier and
 * version texts, a logout button, an included avatar binding, and several optional images,
 * dividers and groups. The static bind methods attach an existing view through DataBindingUtil's
 * default component and ViewDataBinding.bind, and the result is cast to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

import app.res.LayoutIds;

public abstract class ProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final Button logoutButton;

    @NonNull
    public final TextView versionView;

    /**
     * This is an included layout's binding object, not a view; reach its views through that
     * binding's own fields.
     */
    @NonNull
    public final SliderBinding avatarBinding;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView pointsView;

    @NonNull
    public final TextView tierView;

    @Nullable
    public final ImageView avatarView;

    @Nullable
    public final CommonImageView badgeView;

    @Nullable
    public final View topDivider;

    @Nullable
    public final View bottomDivider;

    @Nullable
    public final Group detailsGroup;

    @Nullable
    public final TextView footerView;

    @Nullable
    public final Group emptyGroup;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Takes sixteen values after the three base arguments, in the same order as the field
     * declarations, ending with rootLayout.
     */
    protected ProfileBinding2(Object component, View root, int index,
                              TextView nameView,
                              TextView emailView,
                              Button logoutButton,
                              TextView versionView,
                              SliderBinding avatarBinding,
                              View divider,
                              TextView pointsView,
                              TextView tierView,
                              ImageView avatarView,
                              CommonImageView badgeView,
                              View topDivider,
                              View bottomDivider,
                              Group detailsGroup,
                              TextView footerView,
                              Group emptyGroup,
                              ConstraintLayout rootLayout) {
        super(component, root, index);
        this.nameView = nameView;
        this.emailView = emailView;
        this.logoutButton = logoutButton;
        this.versionView = versionView;
        this.avatarBinding = avatarBinding;
        this.divider = divider;
        this.pointsView = pointsView;
        this.tierView = tierView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.detailsGroup = detailsGroup;
        this.footerView = footerView;
        this.emptyGroup = emptyGroup;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ProfileBinding2 bind(@NonNull View root) {
        // Delegates using whatever default component DataBindingUtil currently holds.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileBinding2 bind(@NonNull View root, @Nullable Object component) {
        // Binds against the item_challenge_center_user layout id. The cast throws
        // ClassCastException if the binding created for root is not a ProfileBinding2.
        return (ProfileBinding2) ViewDataBinding.bind(
                component, root, LayoutIds.item_challenge_center_user);
    }
}
