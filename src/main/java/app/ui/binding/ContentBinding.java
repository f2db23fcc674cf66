/*
 * Maps a fixed layout rooted at a CommonView to typed references for its image, two buttons,
 * progress bar, two icons, ten labels, divider, overlay and panel, plus the root reused as a
 * footer. The static bind method looks up each id below the given root in a set order and builds
 * an instance only when every lookup returns a view. The first id that comes back null is reported
 * by its resource name in a NullPointerException. A built instance holds only final references;
 * there are no variables, dirty flags or rebinds, and getRoot returns the root passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Implements plain ViewBinding rather than ViewDataBinding, so the set of views is fixed once bind
 * returns and nothing is re-applied later.
 */
public final class ContentBinding implements ViewBinding {
    /**
     * Holds the same object as footerView, because bind passes the cast root for both; getRoot
     * returns this field.
     */
    @NonNull
    private final CommonView rootView;
    @NonNull
    public final CommonImageView image;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final CommonLabel firstLabel;
    @NonNull
    public final CommonLabel secondLabel;
    @NonNull
    public final CommonLabel thirdLabel;
    @NonNull
    public final CommonLabel fourthLabel;
    @NonNull
    public final CommonLabel fifthLabel;
    @NonNull
    public final CommonLabel sixthLabel;
    @NonNull
    public final CommonLabel seventhLabel;
    @NonNull
    public final CommonLabel eighthLabel;
    @NonNull
    public final CommonLabel ninthLabel;
    @NonNull
    public final CommonLabel tenthLabel;
    /**
     * Not looked up by id. bind fills it with the root itself, so it is the very CommonView that
     * getRoot returns and not one of its children.
     */
    @NonNull
    public final CommonView footerView;
    /**
     * Typed as plain View, so a view of any class that carries the divider_view id satisfies bind.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final CommonView overlayView;
    @NonNull
    public final CommonView panelView;

    /**
     * Private so that instances come only from bind, which checks each looked-up argument for null
     * before calling it; the footer argument is the root itself.
     */
    private ContentBinding(@NonNull final CommonView rootView,
                           @NonNull final CommonImageView image,
                           @NonNull final Button primaryButton,
                           @NonNull final Button secondaryButton,
                           @NonNull final ProgressBar progressBar,
                           @NonNull final AppCompatImageView leftIcon,
                           @NonNull final AppCompatImageView rightIcon,
                           @NonNull final CommonLabel firstLabel,
                           @NonNull final CommonLabel secondLabel,
                           @NonNull final CommonLabel thirdLabel,
                           @NonNull final CommonLabel fourthLabel,
                           @NonNull final CommonLabel fifthLabel,
                           @NonNull final CommonLabel sixthLabel,
                           @NonNull final CommonLabel seventhLabel,
                           @NonNull final CommonLabel eighthLabel,
                           @NonNull final CommonLabel ninthLabel,
                           @NonNull final CommonLabel tenthLabel,
                           @NonNull final CommonView footerView,
                           @NonNull final View dividerView,
                           @NonNull final CommonView overlayView,
                           @NonNull final CommonView panelView) {
        // Plain assignment in parameter order; the constructor does no checking of its own and
        // relies on bind for that.
        this.rootView = rootView;
        this.image = image;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.footerView = footerView;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.panelView = panelView;
    }

    /**
     * Returns the root handed to bind, cast to CommonView there.
     */
    @NonNull
    @Override
    public CommonView getRoot() {
        return rootView;
    }

    /**
     * Descends through one nested check per looked-up view. Reaching the innermost block means all
     * nineteen lookups returned a view. Falling out at any depth goes to the error at the end,
     * with id still holding the id that failed.
     */
    @NonNull
    public static ContentBinding bind(@NonNull final View root) {
        // id is reassigned just before each lookup, so it names the latest attempted view. The
        // lookup order therefore decides which id is reported when several are missing: with both
        // third_label and panel_view absent, the error names third_label.
        int id = ResourceIds.image;
        // findChildViewById searches the views below root, so an id set on the root itself is not
        // matched here.
        final CommonImageView image = ViewBindings.findChildViewById(root, id);
        // Each nested block runs only when the previous view was found, so no later id is looked
        // up once one lookup fails.
        if (image != null) {
            id = ResourceIds.primary_button;
            final Button primary = ViewBindings.findChildViewById(root, id);
            if (primary != null) {
                id = ResourceIds.secondary_button;
                final Button secondary = ViewBindings.findChildViewById(root, id);
                if (secondary != null) {
                    id = ResourceIds.progress_bar;
                    final ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                    if (progressBar != null) {
                        id = ResourceIds.left_icon;
                        final AppCompatImageView left = ViewBindings.findChildViewById(root, id);
                        if (left != null) {
                            id = ResourceIds.right_icon;
                            final AppCompatImageView right = ViewBindings.findChildViewById(root, id);
                            if (right != null) {
                                id = ResourceIds.first_label;
                                final CommonLabel first = ViewBindings.findChildViewById(root, id);
                                if (first != null) {
                                    id = ResourceIds.second_label;
                                    final CommonLabel second = ViewBindings.findChildViewById(root, id);
                                    if (second != null) {
                                        id = ResourceIds.third_label;
                                        final CommonLabel third = ViewBindings.findChildViewById(root, id);
                                        if (third != null) {
                                            id = ResourceIds.fourth_label;
                                            final CommonLabel fourth = ViewBindings.findChildViewById(root, id);
                                            if (fourth != null) {
                                                id = ResourceIds.fifth_label;
                                                final CommonLabel fifth = ViewBindings.findChildViewById(root, id);
                                                if (fifth != null) {
                                                    id = ResourceIds.sixth_label;
                                                    final CommonLabel sixth = ViewBindings.findChildViewById(root, id);
                                                    if (sixth != null) {
                                                        id = ResourceIds.seventh_label;
                                                        final CommonLabel seventh = ViewBindings.findChildViewById(root, id);
                                                        if (seventh != null) {
                                                            id = ResourceIds.eighth_label;
                                                            final CommonLabel eighth = ViewBindings.findChildViewById(root, id);
                                                            if (eighth != null) {
                                                                id = ResourceIds.ninth_label;
                                                                final CommonLabel ninth = ViewBindings.findChildViewById(root, id);
                                                                if (ninth != null) {
                                                                    id = ResourceIds.tenth_label;
                                                                    final CommonLabel tenth = ViewBindings.findChildViewById(root, id);
                                                                    if (tenth != null) {
                                                                        // The root is reused as the footer instead of being
                                                                        // looked up, and id is left unchanged here. A root
                                                                        // that is not a CommonView fails this cast with
                                                                        // ClassCastException rather than reaching the
                                                                        // missing-view message.
                                                                        final CommonView footer = (CommonView)root;
                                                                        id = ResourceIds.divider_view;
                                                                        final View divider = ViewBindings.findChildViewById(root, id);
                                                                        if (divider != null) {
                                                                            id = ResourceIds.overlay_view;
                                                                            final CommonView overlay = ViewBindings.findChildViewById(root, id);
                                                                            if (overlay != null) {
                                                                                id = ResourceIds.panel_view;
                                                                                final CommonView panel = ViewBindings.findChildViewById(root, id);
                                                                                if (panel != null) {
                                                                                    // Only reached when all nineteen lookups returned a
                                                                                    // view; the root is cast a second time for rootView,
                                                                                    // so rootView and footerView refer to one object.
                                                                                    return new ContentBinding((CommonView)root,
                                                                                            image,
                                                                                    primary,
                                                                                    secondary,
                                                                                    progressBar,
                                                                                            left,
                                                                                            right,
                                                                                            first,
                                                                                            second,
                                                                                            third,
                                                                                            fourth,
                                                                                            fifth,
                                                                                            sixth,
                                                                                            seventh,
                                                                                            eighth,
                                                                                            ninth,
                                                                                            tenth,
                                                                                            footer,
                                                                                            divider,
                                                                                            overlay,
                                                                                            panel);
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

        // Reached whenever a lookup returned null. getResourceName turns the numeric id into its
        // full package:type/entry name, so a missing second_label is reported by name rather than
        // as an integer.
        final String missing = root.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced, so code
        // inflating this layout sees a missing view as that exception, with the resource name in
        // its message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(missing));
    }
}
