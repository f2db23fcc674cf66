/*
 * Looks up the views of a screen layout by resource id and holds them as typed fields. It uses
 * view binding rather than data binding, so there are no variables and no rebind passes. bind is
 * the only way to build an instance: it checks the ten child views in a fixed order and either
 * returns a binding whose fields are all non-null or throws naming the first id it could not find.
 * getRoot returns the root as a CommonView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.cyvator.xpass.common.CommonImageButton;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;
import app.res.ResourceIds;

public final class ScreenContentBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as CommonView instead of a
     * plain View.
     */
    @NonNull
    private final CommonView root;

    @NonNull
    public final CommonImageButton imageButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final Button button;
    @NonNull
    public final CommonLabel firstLabel;
    @NonNull
    public final CommonLabel secondLabel;
    @NonNull
    public final CommonLabel thirdLabel;
    @NonNull
    public final CommonLabel fourthLabel;
    @NonNull
    public final CommonView firstDivider;
    @NonNull
    public final CommonView secondDivider;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private so that every instance comes from bind, which has already checked that each view
     * argument is non-null.
     */
    private ScreenContentBinding(@NonNull CommonView root, @NonNull CommonImageButton imageButton, @NonNull CheckBox checkBox, @NonNull Button button, @NonNull CommonLabel firstLabel, @NonNull CommonLabel secondLabel, @NonNull CommonLabel thirdLabel, @NonNull CommonLabel fourthLabel, @NonNull CommonView firstDivider, @NonNull CommonView secondDivider, @NonNull NestedScrollView scrollView) {
        this.root = root;
        this.imageButton = imageButton;
        this.checkBox = checkBox;
        this.button = button;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public CommonView getRoot() {
        return root;
    }

    /**
     * Looks each id up among rootView's children. rootView must itself be a CommonView because it
     * is cast when the binding is built; any other type throws ClassCastException after all
     * lookups succeed.
     */
    @NonNull
    public static ScreenContentBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with break;
        // only a pass in which every lookup succeeds reaches the return inside the block.
        missingId: {
            id = ResourceIds.image_button;
            // Each cast assumes the view with that id has the declared type; a view of another
            // type throws ClassCastException instead of the missing-view error.
            CommonImageButton imageButton = (CommonImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = ResourceIds.check_box;
            CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.button;
            Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.first_label;
            CommonLabel firstLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ResourceIds.second_label;
            CommonLabel secondLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ResourceIds.third_label;
            CommonLabel thirdLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ResourceIds.fourth_label;
            CommonLabel fourthLabel = (CommonLabel) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = ResourceIds.first_divider;
            CommonView firstDivider = (CommonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = ResourceIds.second_divider;
            CommonView secondDivider = (CommonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = ResourceIds.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new ScreenContentBinding((CommonView) rootView, imageButton, checkBox, button,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, firstDivider, secondDivider,
                    scrollView);
        }
        // Example: with image_button present but check_box absent, the block breaks while id still
        // equals check_box, so the message names that resource; nothing after check_box is looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name from getResourceName is appended to the message of the
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
