/*
 * View binding for a header layout whose children are CommonView, CommonLabel, CommonRecyclerView
 * and plain View instances. bind looks up each required child by resource id in a fixed order and
 * wraps them with the root only if all seven are found; otherwise it throws. Unlike the
 * data-binding classes alongside it, it has no variables and no dirty tracking.
 */
package app.ui.binding;

import android.view.View;

import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

public final class ReviewHeaderBinding implements ViewBinding {
    public final View divider;
    public final CommonView footer;
    public final CommonView header;
    public final CommonLabel titleLabel;
    public final CommonLabel subtitleLabel;
    public final CommonLabel detailLabel;
    public final CommonRecyclerView recyclerView;
    private final CommonView rootView;

    private ReviewHeaderBinding(CommonView root, CommonView header, CommonView footer, CommonLabel titleLabel, CommonLabel subtitleLabel, CommonLabel detailLabel, CommonRecyclerView recyclerView, View divider) {
        this.rootView = root;
        this.header = header;
        this.footer = footer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.detailLabel = detailLabel;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override
    public CommonView getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException for the first child that is missing, and ClassCastException if
     * the root or a child is not of the expected type.
     */
    public static ReviewHeaderBinding bind(View view) {
        // id is updated before each lookup, so when a lookup returns null the message names that
        // id; for example, a missing footer reports ResourceIds.footer.
        int id = ResourceIds.header;
        CommonView header = (CommonView) ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = ResourceIds.footer;
            CommonView footer = (CommonView) ViewBindings.findChildViewById(view, id);
            if (footer != null) {
                id = ResourceIds.titleLabel;
                CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                if (titleLabel != null) {
                    id = ResourceIds.subtitleLabel;
                    CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                    if (subtitleLabel != null) {
                        id = ResourceIds.detailLabel;
                        CommonLabel detailLabel = (CommonLabel) ViewBindings.findChildViewById(view, id);
                        if (detailLabel != null) {
                            id = ResourceIds.recyclerView;
                            CommonRecyclerView recyclerView = (CommonRecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = ResourceIds.divider;
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    return new ReviewHeaderBinding((CommonView) view, header, footer, titleLabel, subtitleLabel, detailLabel, recyclerView, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
