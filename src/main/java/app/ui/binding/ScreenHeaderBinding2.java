/*
 * Binds an already inflated header view tree to typed references using view binding, with no data
 * binding expressions. inflate looks up each required child by id in a fixed order and returns a
 * new instance only when all seven are found; the root itself is cast to CommonView. getRoot hands
 * back that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonImageView;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenHeaderBinding2 implements ViewBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final CommonImageButton backButton;
    @NonNull
    public final CommonView container;
    @NonNull
    public final CommonImageView leftIcon;
    @NonNull
    public final CommonLabel subtitleLabel;
    @NonNull
    public final CommonLabel titleLabel;
    @NonNull
    public final CommonImageView rightIcon;
    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final CommonView root;

    /**
     * The root comes first, then the children in the order inflate looks them up.
     */
    private ScreenHeaderBinding2(@NonNull final CommonView arg0, @NonNull final CommonImageButton arg1, @NonNull final Button arg2, @NonNull final CommonImageView arg3, @NonNull final CommonImageView arg4, @NonNull final CommonLabel arg5, @NonNull final CommonLabel arg6, @NonNull final CommonView arg7) {
        this.root = arg0;
        this.backButton = arg1;
        this.actionButton = arg2;
        this.leftIcon = arg3;
        this.rightIcon = arg4;
        this.titleLabel = arg5;
        this.subtitleLabel = arg6;
        this.container = arg7;
    }

    /**
     * Binds to views inside an already inflated rootView; it inflates nothing itself.
     */
    @NonNull
    public static ScreenHeaderBinding2 inflate(@NonNull final View rootView) {
        // resId always holds the id being looked up, so when a lookup returns null, the exception
        // below names that view.
        int resId = ResourceIds.backButton;
        final CommonImageButton commonImageButton = (CommonImageButton) ViewBindings.findChildViewById(rootView, resId);
        if (commonImageButton != null) {
            resId = ResourceIds.actionButton;
            final Button button2 = (Button) ViewBindings.findChildViewById(rootView, resId);
            if (button2 != null) {
                resId = ResourceIds.leftIcon;
                final CommonImageView commonImageView = (CommonImageView) ViewBindings.findChildViewById(rootView, resId);
                if (commonImageView != null) {
                    resId = ResourceIds.rightIcon;
                    final CommonImageView commonImageView2 = (CommonImageView) ViewBindings.findChildViewById(rootView, resId);
                    if (commonImageView2 != null) {
                        resId = ResourceIds.titleLabel;
                        final CommonLabel commonLabel = (CommonLabel) ViewBindings.findChildViewById(rootView, resId);
                        if (commonLabel != null) {
                            resId = ResourceIds.subtitleLabel;
                            final CommonLabel commonLabel2 = (CommonLabel) ViewBindings.findChildViewById(rootView, resId);
                            if (commonLabel2 != null) {
                                resId = ResourceIds.container;
                                final CommonView commonView = (CommonView) ViewBindings.findChildViewById(rootView, resId);
                                if (commonView != null) {
                                    // The cast of rootView to CommonView fails with
                                    // ClassCastException if the root is another view type.
                                    return new ScreenHeaderBinding2((CommonView) rootView, commonImageButton, button2, commonImageView, commonImageView2, commonLabel, commonLabel2, commonView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. For example, a missing leftIcon leaves resId at
        // ResourceIds.leftIcon, and the message ends with that resource's name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    @Override
    public CommonView getRoot() {
        return this.root;
    }
}
