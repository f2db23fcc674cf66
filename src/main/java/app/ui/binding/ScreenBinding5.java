/*
 * Holds typed references to a screen layout's CommonView root and eleven child views, each found
 * by id. The static bind method looks up every child in a fixed order and builds the holder only
 * when all of them are present. Otherwise it throws with the name of the first missing id. It has
 * no binding variables or dirty flags; the views are exposed as public final fields, and getRoot
 * returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

public final class ScreenBinding5 implements ViewBinding {
    private final CommonView root;

    public final Guideline guideline;

    public final CommonImageButton closeButton;

    public final CommonButton primaryButton;

    public final Button secondaryButton;

    public final CommonImageView image;

    public final CommonLabel titleLabel;

    public final CommonLabel subtitleLabel;

    public final CommonLabel bodyLabel;

    public final CommonLabel footerLabel;

    public final ConstraintLayout container;

    public final CommonView divider;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private ScreenBinding5(CommonView rootView, Guideline guideline,
            CommonImageButton closeButton, CommonButton primaryButton,
            Button secondaryButton, CommonImageView image,
            CommonLabel titleLabel, CommonLabel subtitleLabel,
            CommonLabel bodyLabel, CommonLabel footerLabel,
            ConstraintLayout container, CommonView divider) {
        this.root = rootView;
        this.guideline = guideline;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.image = image;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.bodyLabel = bodyLabel;
        this.footerLabel = footerLabel;
        this.container = container;
        this.divider = divider;
    }

    @Override
    public CommonView getRoot() {
        return root;
    }

    public static ScreenBinding5 bind(View rootView) {
        // id is set before each lookup, so when a break leaves the block it holds the id of the
        // first view that was not found.
        int id;
        // The labeled block lets any missing view jump straight to the exception below. Reaching
        // the return means all eleven lookups succeeded.
        missingId: {
            id = ResourceIds.guideline;
            // findChildViewById returns null when no child has the id, and casting null succeeds,
            // so the null test catches the miss. A view of the wrong type would instead throw
            // ClassCastException at the cast.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.close_button;
            CommonImageButton closeButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.primary_button;
            CommonButton primaryButton = (CommonButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondary_button;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.image;
            CommonImageView image = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.title_label;
            CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_label;
            CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = ResourceIds.body_label;
            CommonLabel bodyLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (bodyLabel == null) {
                break missingId;
            }

            id = ResourceIds.footer_label;
            CommonLabel footerLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = ResourceIds.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            CommonView divider = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast to CommonView, so a root of any other type throws
            // ClassCastException here even when every child was found.
            return new ScreenBinding5((CommonView) rootView, guideline, closeButton, primaryButton,
                    secondaryButton, image, titleLabel, subtitleLabel, bodyLabel, footerLabel,
                    container, divider);
        }
        // Example: if close_button is absent, id still holds ResourceIds.close_button and the
        // message carries that id's resource name. getResourceName itself throws
        // Resources.NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
