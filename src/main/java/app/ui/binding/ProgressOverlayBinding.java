/*
 * Creates or wraps a progress overlay whose root is a CommonView holding one ProgressBar: inflate
 * inflates detached, adds the root to the parent when asked, then delegates to bind, which throws
 * with the resource name of the progress id if the bar is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.cyvator.xpass.common.CommonView;

public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull
    private final CommonView rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CommonView container;

    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @NonNull final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToParent false returns the overlay root itself rather than the
        // parent, so bind always receives the overlay.
        final View root = inflater.inflate(LayoutIds.progressOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressOverlayBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = ResourceIds.progress;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // container is the root itself, not a separate child, so it always exists once the
            // cast succeeds.
            final CommonView container = (CommonView) rootView;
            return new ProgressOverlayBinding((CommonView) rootView, progressBar,
                    container);
        }
        // getResourceName renders the numeric id as package:type/name for the exception message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ProgressOverlayBinding(@NonNull final CommonView rootView,
                                   @NonNull final ProgressBar progressBar,
                                   @NonNull final CommonView container) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.container = container;
    }

    @NonNull
    @Override
    public CommonView getRoot() {
        return rootView;
    }
}
