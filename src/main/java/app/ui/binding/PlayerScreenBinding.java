/*
 * Gives typed access to ten required child views of a player screen. bind looks up each child by
 * id in a fixed order, and the first one missing ends the lookup with a NullPointerException that
 * names its resource. No inflate method exists here, so the caller must inflate the layout and
 * pass its root, which must be a CommonView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PlayerScreenBinding implements ViewBinding {

    @NonNull
    private final CommonView root;
    @NonNull
    public final CommonImageView heroImage;

    @NonNull
    public final CommonHudView hudView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final CommonRecyclerView itemList;

    @NonNull
    public final CommonLabel titleLabel;

    @NonNull
    public final CommonLabel subtitleLabel;

    @NonNull
    public final CommonLabel footerLabel;

    @NonNull
    public final CommonLabel priceLabel;

    /**
     * The divider is typed as a plain View, so any view type with that id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final CommonView contentView;


    /**
     * The constructor only stores what it is given; the non-null guarantee comes from bind, which
     * checks every view first.
     */
    private PlayerScreenBinding(@NonNull CommonView root, @NonNull CommonImageView heroImage,
                                @NonNull CommonHudView hudView, @NonNull AppCompatImageView closeIcon,
                                @NonNull CommonRecyclerView itemList, @NonNull CommonLabel titleLabel,
                                @NonNull CommonLabel subtitleLabel,
                                @NonNull CommonLabel footerLabel, @NonNull CommonLabel priceLabel,
                                @NonNull View divider, @NonNull CommonView contentView) {
        this.root = root;
        this.heroImage = heroImage;
        this.hudView = hudView;
        this.closeIcon = closeIcon;
        this.itemList = itemList;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.footerLabel = footerLabel;
        this.priceLabel = priceLabel;
        this.divider = divider;
        this.contentView = contentView;
    }

    @NonNull
    @Override
    public CommonView getRoot() {
        return this.root;
    }

    /**
     * Because the lookups run in order, a layout missing several children reports only the first
     * one, starting from heroImage.
     */
    public static PlayerScreenBinding bind(@NonNull View rootView) {

        int id;
        // On each failed lookup the labeled block is left with id naming the missing view, and
        // only the path where every view is found returns.
        missingId:
        {
            id = ResourceIds.heroImage;
            CommonImageView heroImage = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = ResourceIds.hudView;
            CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
            if (hudView == null) {
                break missingId;
            }

            id = ResourceIds.closeIcon;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = ResourceIds.itemList;
            CommonRecyclerView itemList = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.titleLabel;
            CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ResourceIds.subtitleLabel;
            CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = ResourceIds.footerLabel;
            CommonLabel footerLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = ResourceIds.priceLabel;
            CommonLabel priceLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            // No cast is needed here because findChildViewById already returns a View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.contentView;
            CommonView contentView = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The root view must be a CommonView, or this cast throws ClassCastException.
            return new PlayerScreenBinding((CommonView) rootView, heroImage, hudView, closeIcon, itemList,
                    titleLabel, subtitleLabel, footerLabel, priceLabel, divider, contentView);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
