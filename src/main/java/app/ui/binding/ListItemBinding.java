/*
 * View binding for a list item whose root is a CommonView. bind finds the close button, image,
 * title label and header view by id, then stores them with the root in final fields.
 */
package app.ui.binding;

import android.view.View;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
    private final CommonView container;
    public final CommonImageButton closeButton;
    public final CommonImageView imageView;
    /**
     * Refers to the same view as container, since bind passes the cast root for both.
     */
    public final CommonView rootView;
    public final CommonView headerView;
    public final CommonLabel titleLabel;

    private ListItemBinding(CommonView rootView, CommonImageButton closeButton, CommonImageView imageView, CommonLabel titleView, CommonView separator,
                            CommonView rootContainer) {
        this.container = rootView;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.titleLabel = titleView;
        this.headerView = separator;
        this.rootView = rootContainer;
    }

    @Override
    public CommonView getRoot() {
        return this.container;
    }

    /**
     * Looks the children up in a fixed order and keeps the id of the last one tried, so the
     * exception names the first missing view. Example: a root with a close button but no image
     * stops with id set to image, and the message carries that resource's full name. A root that
     * is not a CommonView fails the cast instead.
     */
    public static ListItemBinding bind(View rootView) {
        int id = ResourceIds.close_button;
        CommonImageButton closeButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = ResourceIds.image;
            CommonImageView imageView = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.title_label;
                CommonLabel titleView = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.header_view;
                    CommonView separator = (CommonView) ViewBindings.findChildViewById(rootView, id);
                    if (separator != null) {
                        CommonView rootContainer = (CommonView) rootView;
                        return new ListItemBinding((CommonView) rootView, closeButton, imageView, titleView, separator, rootContainer);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
