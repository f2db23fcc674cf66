/*
 * A view binding for a list layout. inflate builds the layout and hands it to bind. bind looks up
 * a label and a recycler view under the root and fails fast with an exception that names the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonRecyclerView;
import com.cyvator.xpass.common.CommonView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListBinding2 implements ViewBinding {

    private final CommonView root;

    public final CommonLabel label;

    public final CommonRecyclerView list;

    private ListBinding2(CommonView root, CommonLabel label,
                         CommonRecyclerView list) {
        this.root = root;
        this.label = label;
        this.list = list;
    }

    @Override
    public CommonView getRoot() {
        return this.root;
    }

    public static ListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // The layout is inflated with attachToParent false and added by hand, so the returned view
        // is the layout's root, not the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBinding2 bind(View rootView) {

        final CommonLabel label;
        final CommonRecyclerView list;

        // Each lookup assigns its id to resId before searching, and && stops at the first null
        // result, so resId then names the missing view in the error.
        int resId;
        if (((label = (CommonLabel) ViewBindings.findChildViewById(rootView, resId = ResourceIds.list_label)) != null)
                && ((list = (CommonRecyclerView) ViewBindings.findChildViewById(rootView, resId = ResourceIds.list_recycler)) != null)) {
            // The root must be a CommonView, or this cast throws ClassCastException.
            return new ListBinding2((CommonView) rootView, label, list);
        }
        else {
            String missingId = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
