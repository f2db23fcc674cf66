/*
 * Binds an already inflated form layout to typed view fields. The static bind method looks up each
 * required child by resource id in a fixed order, stops at the first one that is absent and throws
 * with that id's resource name; otherwise it hands every view to the private constructor. The
 * object then only holds references: it attaches no listeners and keeps no other state, and
 * getRoot returns the same view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import com.cyvator.xpass.views.input.XpassInputView;

public final class InputFormBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CommonView; getRoot returns it unchanged.
     */
    @NonNull
    private final CommonView rootView;

    @NonNull
    public final CommonImageButton backButton;

    @NonNull
    public final CommonImageButton nextButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CommonView container;

    /**
     * Not a separate child: bind assigns the root view itself here, so contentArea and getRoot()
     * are the same object.
     */
    @NonNull
    public final CommonView contentArea;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CommonLabel titleLabel;

    @NonNull
    public final CommonLabel subtitleLabel;

    /**
     * Found under ResourceIds.progress, not under an id named after the field.
     */
    @NonNull
    public final CommonHudView hud;

    @NonNull
    public final XpassInputView nameInput;

    @NonNull
    public final XpassInputView emailInput;

    @NonNull
    public final XpassInputView phoneInput;

    @NonNull
    public final XpassInputView cardInput;

    @NonNull
    public final CommonLabel footerLabel;

    @NonNull
    public final CommonView panel;

    @NonNull
    public final View divider;

    /**
     * Parameter order differs from the field order: the inputs arrive as name, phone, email, card,
     * and the view containers come last, so a caller must follow this signature, not the field
     * list.
     */
    private InputFormBinding(@NonNull final CommonView rootView, @NonNull final CommonImageButton backButton,
            @NonNull final CommonImageButton nextButton, @NonNull final Button submitButton,
            @NonNull final CommonHudView hud, @NonNull final CommonLabel titleLabel,
            @NonNull final CommonLabel subtitleLabel, @NonNull final CommonLabel footerLabel,
            @NonNull final XpassInputView nameInput,
            @NonNull final XpassInputView phoneInput, @NonNull final XpassInputView emailInput,
            @NonNull final XpassInputView cardInput, 
            @NonNull final View divider,
            @NonNull final CommonView container, @NonNull final CommonView contentArea,
            @NonNull final CommonView panel,
            @NonNull final NestedScrollView scrollView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.submitButton = submitButton;
        this.container = container;
        this.contentArea = contentArea;
        this.scrollView = scrollView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.hud = hud;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.cardInput = cardInput;
        this.footerLabel = footerLabel;
        this.panel = panel;
        this.divider = divider;
    }

    @NonNull
    @Override
    public CommonView getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull final View rootView) {
        // Always holds the id tried last, so after a break it identifies the view that was not
        // found.
        int id;
        // Every lookup breaks out of this labeled block on null; the lines after the block run
        // only on that path, since success returns from inside it.
        missingId: {
            id = ResourceIds.backButton;
            // The cast does not check the layout: a child with this id but a different class
            // raises ClassCastException instead of the missing-view error.
            final CommonImageButton backButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.nextButton;
            final CommonImageButton nextButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ResourceIds.submitButton;
            final Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.progress;
            final CommonHudView hud = (CommonHudView) ViewBindings.findChildViewById(rootView, id);
            if (hud == null) {
                break missingId;
            }

            id = ResourceIds.titleLabel;
            final CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ResourceIds.subtitleLabel;
            final CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = ResourceIds.footerLabel;
            final CommonLabel footerLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = ResourceIds.nameInput;
            final XpassInputView nameInput = (XpassInputView) ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ResourceIds.emailInput;
            final XpassInputView emailInput = (XpassInputView) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ResourceIds.phoneInput;
            final XpassInputView phoneInput = (XpassInputView) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ResourceIds.cardInput;
            final XpassInputView cardInput = (XpassInputView) ViewBindings.findChildViewById(rootView, id);
            if (cardInput == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            // Kept as a plain View, so a view of any type with this id is accepted.
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.container;
            final CommonView container = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root doubles as the content area with no lookup and no null check; a root that
            // is not a CommonView fails at this cast.
            final CommonView contentArea = (CommonView) rootView;

            id = ResourceIds.panel;
            final CommonView panel = (CommonView) ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, phoneInput before emailInput; the root
            // reaches the object twice, as rootView and as contentArea.
            return new InputFormBinding((CommonView) rootView, backButton, nextButton, submitButton,
                    hud, titleLabel, subtitleLabel, footerLabel,
                    nameInput,  phoneInput,emailInput, cardInput,  divider, container, contentArea, panel, scrollView);
        }
        // getResourceName turns the numeric id into its package:type/name text for the message; an
        // id the resources don't know would throw Resources.NotFoundException here instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
