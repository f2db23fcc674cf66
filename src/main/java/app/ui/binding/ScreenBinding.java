/*
 * Holds direct references to the child views of a screen whose root is a CommonView. Instances
 * come only from the static bind method, because the constructor is private. bind searches the
 * given root for thirty-three child views in a fixed order, casting most of them to their widget
 * types. It then either passes them all, with the root, to the constructor, or stops at the first
 * absent view and throws a NullPointerException naming that view's resource. The root is kept
 * privately and returned by getRoot, and the same object is also exposed as sheetView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvator.R;

import com.google.android.material.card.MaterialCardView;
import com.cyvator.xpass.common.CommonButton;
import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import com.cyvator.xpass.views.input.XpassInputView;

/**
 * All fields are fixed once bind returns, and nothing in this class attaches listeners or pushes
 * data into the views.
 */
public final class ScreenBinding implements ViewBinding {
    /**
     * Plain Android widgets, looked up under check_box, confirm_button and cancel_button, unlike
     * most fields here, which use the Common view types.
     */
    public final CheckBox checkBox;
    public final Button confirmButton;
    public final Button cancelButton;
    /**
     * The view passed to bind, cast to CommonView; it is private, so callers reach it through
     * getRoot.
     */
    private final CommonView rootView;
    public final CommonButton primaryButton;
    public final CommonImageButton backButton;
    /**
     * The four dividers are held as plain View, so their lookups need no cast and can fail only on
     * absence, not on type.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    /**
     * container_view and footer_view are both cast to CommonView during bind.
     */
    public final CommonView containerView;
    public final CommonView footerView;
    public final MaterialCardView cardView;
    /**
     * Not looked up as a child: bind stores the root view itself here, so sheetView and getRoot
     * return the same object.
     */
    public final CommonView sheetView;
    /**
     * Found under input_view after all the labels, so a missing input view is reported only when
     * every label was found.
     */
    public final XpassInputView inputView;
    public final CommonHudView hudView;
    public final CommonImageView logoView;
    public final CommonImageView avatarView;
    /**
     * Seventeen CommonLabel fields, headerLabel through codeLabel, all required; bind checks them
     * in this declaration order.
     */
    public final CommonLabel headerLabel;
    public final CommonLabel nameLabel;
    public final CommonLabel emailLabel;
    public final CommonLabel phoneLabel;
    public final CommonLabel addressLabel;
    public final CommonLabel cityLabel;
    public final CommonLabel stateLabel;
    public final CommonLabel zipLabel;
    public final CommonLabel countryLabel;
    public final CommonLabel dateLabel;
    public final CommonLabel timeLabel;
    public final CommonLabel amountLabel;
    public final CommonLabel totalLabel;
    public final CommonLabel balanceLabel;
    public final CommonLabel statusLabel;
    public final CommonLabel noteLabel;
    public final CommonLabel codeLabel;

    /**
     * Stores each argument unchanged. The parameter order follows bind's lookup order, not the
     * field order, and rootView and sheetView receive the same view.
     */
    private ScreenBinding(CommonView rootView, CommonButton primaryButton, CommonImageButton backButton, CheckBox checkBox, Button confirmButton, Button cancelButton, CommonHudView hudView, CommonImageView logoView, CommonImageView avatarView, CommonLabel headerLabel, CommonLabel nameLabel, CommonLabel emailLabel, CommonLabel phoneLabel, CommonLabel addressLabel, CommonLabel cityLabel, CommonLabel stateLabel, CommonLabel zipLabel, CommonLabel countryLabel, CommonLabel dateLabel, CommonLabel timeLabel, CommonLabel amountLabel, CommonLabel totalLabel, CommonLabel balanceLabel, CommonLabel statusLabel, CommonLabel noteLabel, CommonLabel codeLabel, XpassInputView inputView, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, CommonView containerView, CommonView footerView, MaterialCardView cardView, CommonView sheetView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.backButton = backButton;
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.hudView = hudView;
        this.logoView = logoView;
        this.avatarView = avatarView;
        this.headerLabel = headerLabel;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.cityLabel = cityLabel;
        this.stateLabel = stateLabel;
        this.zipLabel = zipLabel;
        this.countryLabel = countryLabel;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.amountLabel = amountLabel;
        this.totalLabel = totalLabel;
        this.balanceLabel = balanceLabel;
        this.statusLabel = statusLabel;
        this.noteLabel = noteLabel;
        this.codeLabel = codeLabel;
        this.inputView = inputView;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.containerView = containerView;
        this.footerView = footerView;
        this.cardView = cardView;
        this.sheetView = sheetView;
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    public static ScreenBinding bind(View view) {
        // id is reassigned just before every lookup. When a lookup returns null, control falls
        // past all the nested blocks to the throw with id still holding the resource of the
        // missing view.
        int id = R.id.primary_button;
        // findChildViewById returns null when nothing under the root carries the id, and casting
        // null succeeds, so absence is caught by the check below rather than here.
        CommonButton commonButton = (CommonButton) ViewBindings.findChildViewById(view, id);
        // Each non-null check opens the next level, and a null skips straight to the throw, so no
        // later view is searched.
        if (commonButton != null) {
            // Worked case: if the primary button exists but the back button does not, id is
            // R.id.back_button when the chain ends, and the message names that entry.
            id = R.id.back_button;
            CommonImageButton backButton = (CommonImageButton) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                // The check box and the confirm and cancel buttons are cast to framework classes,
                // so a child of an unrelated class under these ids raises ClassCastException
                // instead of the NullPointerException below.
                id = R.id.check_box;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                // Each found view is a local variable of its own block, which is why the single
                // return sits inside every check, where all of them are in scope.
                if (checkBox != null) {
                    id = R.id.confirm_button;
                    Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (confirmButton != null) {
                        id = R.id.cancel_button;
                        Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                        // Reaching this check means five views are already confirmed; a missing
                        // cancel button stops the chain with id at cancel_button.
                        if (cancelButton != null) {
                            // hud_view, logo_view and avatar_view must be CommonHudView and
                            // CommonImageView instances, or the cast fails before the null check
                            // runs.
                            id = R.id.hud_view;
                            CommonHudView hudView = (CommonHudView) ViewBindings.findChildViewById(view, id);
                            if (hudView != null) {
                                id = R.id.logo_view;
                                CommonImageView logoView = (CommonImageView) ViewBindings.findChildViewById(view, id);
                                if (logoView != null) {
                                    id = R.id.avatar_view;
                                    CommonImageView avatarView = (CommonImageView) ViewBindings.findChildViewById(view, id);
                                    if (avatarView != null) {
                                        // The labels are searched in field order from header_label
                                        // to code_label; when several are missing, only the
                                        // earliest in this order is named in the exception.
                                        id = R.id.header_label;
                                        CommonLabel headerLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                        if (headerLabel != null) {
                                            id = R.id.name_label;
                                            CommonLabel nameLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                            if (nameLabel != null) {
                                                // Worked case: with both email_label and zip_label
                                                // absent, the chain stops at email_label, and
                                                // zip_label is never searched.
                                                id = R.id.email_label;
                                                CommonLabel emailLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                if (emailLabel != null) {
                                                    id = R.id.phone_label;
                                                    CommonLabel phoneLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                    if (phoneLabel != null) {
                                                        // Nothing is cached between calls, so binding the
                                                        // same root twice repeats all thirty-three searches
                                                        // and builds a new ScreenBinding.
                                                        id = R.id.address_label;
                                                        CommonLabel addressLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                        if (addressLabel != null) {
                                                            id = R.id.city_label;
                                                            CommonLabel cityLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                            if (cityLabel != null) {
                                                                id = R.id.state_label;
                                                                CommonLabel stateLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                if (stateLabel != null) {
                                                                    id = R.id.zip_label;
                                                                    CommonLabel zipLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                    if (zipLabel != null) {
                                                                        id = R.id.country_label;
                                                                        CommonLabel countryLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                        if (countryLabel != null) {
                                                                            // The nesting grows by one level per required view.
                                                                            // A view added to the layout and to the constructor
                                                                            // needs its own id assignment, lookup and null check
                                                                            // placed in this chain, or it is never bound.
                                                                            id = R.id.date_label;
                                                                            CommonLabel dateLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                            if (dateLabel != null) {
                                                                                id = R.id.time_label;
                                                                                CommonLabel timeLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                if (timeLabel != null) {
                                                                                    id = R.id.amount_label;
                                                                                    CommonLabel amountLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                    if (amountLabel != null) {
                                                                                        id = R.id.total_label;
                                                                                        CommonLabel totalLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                        if (totalLabel != null) {
                                                                                            // Each label lookup uses the same CommonLabel cast,
                                                                                            // so a label id attached to another view class fails
                                                                                            // with ClassCastException at that step.
                                                                                            id = R.id.balance_label;
                                                                                            CommonLabel balanceLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                            if (balanceLabel != null) {
                                                                                                // From status_label inward the braces stay at one
                                                                                                // indent, but each if still encloses every later
                                                                                                // lookup, exactly as in the outer levels.
                                                                                                id = R.id.status_label;
                                                                                                CommonLabel statusLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                                if (statusLabel != null) {
                                                                                                id = R.id.note_label;
                                                                                                CommonLabel noteLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                                if (noteLabel != null) {
                                                                                                id = R.id.code_label;
                                                                                                CommonLabel codeLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                                                                                                if (codeLabel != null) {
                                                                                                // Checked after all seventeen labels, so a missing
                                                                                                // label is reported ahead of a missing input view.
                                                                                                id = R.id.input_view;
                                                                                                XpassInputView inputView = (XpassInputView) ViewBindings.findChildViewById(view, id);
                                                                                                if (inputView != null) {
                                                                                                // Dividers keep the View type that the lookup
                                                                                                // returns, with no cast.
                                                                                                id = R.id.divider_one;
                                                                                                View dividerOne = ViewBindings.findChildViewById(view, id);
                                                                                                if (dividerOne != null) {
                                                                                                id = R.id.divider_two;
                                                                                                View dividerTwo = ViewBindings.findChildViewById(view, id);
                                                                                                if (dividerTwo != null) {
                                                                                                id = R.id.divider_three;
                                                                                                View dividerThree = ViewBindings.findChildViewById(view, id);
                                                                                                if (dividerThree != null) {
                                                                                                // The fourth divider is the last plain View in the
                                                                                                // chain; the remaining lookups cast to CommonView
                                                                                                // and MaterialCardView.
                                                                                                id = R.id.divider_four;
                                                                                                View dividerFour = ViewBindings.findChildViewById(view, id);
                                                                                                if (dividerFour != null) {
                                                                                                id = R.id.container_view;
                                                                                                CommonView containerView = (CommonView) ViewBindings.findChildViewById(view, id);
                                                                                                if (containerView != null) {
                                                                                                // A found container view moves on to footer_view;
                                                                                                // like the container, the footer is cast to
                                                                                                // CommonView.
                                                                                                id = R.id.footer_view;
                                                                                                CommonView footerView = (CommonView) ViewBindings.findChildViewById(view, id);
                                                                                                if (footerView != null) {
                                                                                                // The card is the last required child; once it is
                                                                                                // found, every lookup has succeeded and the method
                                                                                                // returns without reaching the throw.
                                                                                                id = R.id.card_view;
                                                                                                MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                                if (cardView != null) {
                                                                                                // The root is cast to CommonView here and again for
                                                                                                // rootView, so a root of any other class fails only
                                                                                                // now, after all children were found.
                                                                                                CommonView sheetView = (CommonView) view;
                                                                                                // Arguments follow the constructor's parameter
                                                                                                // order. Swapping two of the same type, such as two
                                                                                                // labels or two dividers, would still compile but
                                                                                                // bind fields to the wrong views.
                                                                                                return new ScreenBinding((CommonView) view, commonButton, backButton, checkBox,
                                                                                                        confirmButton, cancelButton, hudView, logoView, avatarView,
                                                                                                        headerLabel, nameLabel, emailLabel, phoneLabel, addressLabel,
                                                                                                        cityLabel, stateLabel, zipLabel, countryLabel, dateLabel,
                                                                                                        timeLabel, amountLabel, totalLabel, balanceLabel, statusLabel,
                                                                                                        noteLabel, codeLabel, inputView, dividerOne, dividerTwo,
                                                                                                        dividerThree, dividerFour, containerView, footerView, cardView,
                                                                                                        sheetView);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // full package, type and entry name for the message, for example the back_button entry
        // when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root that bind received, typed as CommonView, narrowing the View return type
     * declared by ViewBinding.
     */
    @Override
    public CommonView getRoot() {
        return rootView;
    }
}
