/*
 * Binds a screen layout by looking up nine required child views by resource id and wrapping them,
 * with the root, in a holder whose fields are final. bind checks the views one at a time in a
 * fixed order. The first lookup that returns null stops the search, and the method throws a
 * NullPointerException naming that view's resource. A returned binding therefore has every child
 * field non-null, and getRoot returns the root cast to CommonView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonView;
import com.cyvator.xpass.views.input.XpassInputView;
import app.res.ResourceIds;

/**
 * Uses plain view binding rather than data binding, so there are no variables, dirty flags or
 * rebinds, and every field is fixed at construction.
 */
public final class XpassScreenBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    private final CommonView rootView;
    public final CommonImageButton closeButton;
    public final CommonButton primaryButton;
    public final Button secondaryButton;
    public final CommonButton tertiaryButton;
    public final CommonHudView hudView;
    public final XpassInputView inputView;
    public final CommonView contentView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Private, so instances come only from bind, which has checked every child argument for null.
     */
    private XpassScreenBinding(CommonView rootView,
            CommonImageButton closeButton, CommonButton primaryButton,
            Button secondaryButton, CommonButton tertiaryButton,
            CommonHudView hudView, XpassInputView inputView,
            CommonView contentView, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.hudView = hudView;
        this.inputView = inputView;
        this.contentView = contentView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public CommonView getRoot() {
        return rootView;
    }

    public static XpassScreenBinding bind(View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        // The labelled block lets every failed lookup reach the same error path with one break,
        // while a full success returns from inside it.
        missingId: {
            id = ResourceIds.close_button;
            // findChildViewById searches the children of rootView and their descendants. If a view
            // with this id has another type, the cast throws ClassCastException.
            CommonImageButton closeButton = (CommonImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.primary_button;
            CommonButton primaryButton = (CommonButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondary_button;
            Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.tertiary_button;
            CommonButton tertiaryButton = (CommonButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = ResourceIds.hud_view;
            CommonHudView hudView = (CommonHudView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hudView == null) {
                break missingId;
            }

            id = ResourceIds.input_view;
            XpassInputView inputView = (XpassInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = ResourceIds.content_view;
            CommonView contentView = (CommonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = ResourceIds.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitle_text;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all children are found. A root that is not a CommonView
            // therefore throws ClassCastException rather than the missing-view error.
            return new XpassScreenBinding((CommonView) rootView, closeButton, primaryButton,
                    secondaryButton, tertiaryButton, hudView, inputView, contentView, titleText,
                    subtitleText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message identifies the view. Example: if the hud view is absent, the first four lookups
        // succeed, id is left at ResourceIds.hud_view, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
