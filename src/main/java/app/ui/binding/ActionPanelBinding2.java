/*
 * Holds direct references to a dialog-style panel's views: two buttons, a nested CommonView, a
 * title text, a message text and a ConstraintLayout, all under a CommonView root. The only way to
 * build one is the static bind method. It looks up each child by resource id and passes the
 * results to the private constructor, and getRoot then returns the root it was bound to. If any
 * child is absent, binding fails with an exception that names the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;

import com.cyvator.xpass.common.CommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding2 implements ViewBinding {

    /**
     * Root passed to bind and returned by getRoot; bind casts it, so the root must be a CommonView
     * or the cast throws ClassCastException.
     */
    @NonNull
    private final CommonView rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final CommonView commonView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    private ActionPanelBinding2(@NonNull CommonView rootView, @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull CommonView commonView, @NonNull TextView titleView, @NonNull TextView messageView, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.commonView = commonView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public CommonView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionPanelBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step overwrites it before searching, so
        // when control leaves the labelled block it names the first view that came back null.
        int id;
        missingId:
        {
            id = ResourceIds.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = ResourceIds.negative_button;
                Button negativeButton = ViewBindings.findChildViewById(rootView, id);
                if (negativeButton != null) {
                    id = ResourceIds.common_view;
                    CommonView commonView = ViewBindings.findChildViewById(rootView, id);
                    if (commonView != null) {
                        id = ResourceIds.title_view;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ResourceIds.label;
                            // The message text is looked up under the label id.
                            TextView messageView = ViewBindings.findChildViewById(rootView, id);
                            if (messageView != null) {
                                id = ResourceIds.root_layout;
                                ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                                if (rootLayout != null) {
                                    // Reached only when all six lookups succeeded.
                                    return new ActionPanelBinding2((CommonView) rootView, positiveButton, negativeButton, commonView, titleView, messageView, rootLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the title view is absent, id
        // is still title_view here and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
