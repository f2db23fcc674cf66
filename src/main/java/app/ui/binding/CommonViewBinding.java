/*
 * View binding for a layout whose root is a CommonView holding a HUD view and a recycler view.
 * bind looks up both children by id and returns a binding only when it finds both; otherwise it
 * throws.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvator.xpass.common.CommonHudView;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import app.res.ResourceIds;

public final class CommonViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CommonView rootView;

    @NonNull
    public final CommonHudView hudView;

    @NonNull
    public final CommonRecyclerView recyclerView;

    private CommonViewBinding(CommonView rootView, CommonHudView hudView, CommonRecyclerView recyclerView) {
        this.rootView = rootView;
        this.hudView = hudView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CommonView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonViewBinding bind(@NonNull View rootView) {
        // id holds the id searched last, so after a failed lookup it names the missing view in the
        // message.
        int id;
        id = ResourceIds.hudView;
        CommonHudView hudView = (CommonHudView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (hudView != null) {
            id = ResourceIds.recyclerView;
            CommonRecyclerView recyclerView = (CommonRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // Casting the root fails with ClassCastException when the given view is not a
                // CommonView.
                return new CommonViewBinding((CommonView) rootView, hudView, recyclerView);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        String message = "Missing required view with ID: " + resourceName;
        // Example: with the HUD present but no recycler view, id is ResourceIds.recyclerView and
        // the message names that resource.
        throw new NullPointerException(message);
    }
}
