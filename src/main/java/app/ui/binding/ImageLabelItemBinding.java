/*
 * Gives typed access to an item layout's image, title label and subtitle label. inflate builds the
 * layout and passes it to bind, which looks up each child by id in a fixed order. The first
 * missing child ends the lookup with a NullPointerException that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageLabelItemBinding implements ViewBinding {

    @NonNull
    private final CommonView root;
    @NonNull
    public final CommonImageView image;

    @NonNull
    public final CommonLabel titleLabel;

    @NonNull
    public final CommonLabel subtitleLabel;


    private ImageLabelItemBinding(@NonNull CommonView root, @NonNull CommonImageView image,
                                  @NonNull CommonLabel titleLabel, @NonNull CommonLabel subtitleLabel) {
        this.root = root;
        this.image = image;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    @NonNull
    @Override
    public CommonView getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps root as the inflated
        // view itself, since inflating with attach true would return the parent. Passing
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.imageLabelItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageLabelItemBinding.bind(root);
    }

    public static ImageLabelItemBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was missing; only the path where all three views are found returns.
        missingId:
        {
            id = ResourceIds.itemImage;
            CommonImageView image = (CommonImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.itemTitleLabel;
            CommonLabel titleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = ResourceIds.itemSubtitleLabel;
            CommonLabel subtitleLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            // The root view must be a CommonView, or this cast throws ClassCastException.
            return new ImageLabelItemBinding((CommonView) rootView, image, titleLabel, subtitleLabel);
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
