/*
 * Holds references to a text input: a TextInputEditText, its TextInputLayout and a CommonLabel,
 * under a CommonView root. inflate creates the layout and passes it to bind. bind finds each child
 * by id and either builds the holder or throws, naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.xpass.common.CommonLabel;
import com.cyvator.xpass.common.CommonView;

import app.res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding4 implements ViewBinding {

    @NonNull
    private final CommonView rootView;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;

    public final CommonLabel label;

    @NonNull
    public static InputFieldBinding4 bind(@NonNull View rootView) {
        // Updated before each lookup, so on failure it identifies the missing view; input_edit is
        // checked first, then input_layout, then label.
        int id;
        missingId:
        {
            id = ResourceIds.input_edit;
            final TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit != null) {
                id = ResourceIds.input_layout;
                final TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    id = ResourceIds.label;
                    final CommonLabel label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        return new InputFieldBinding4((CommonView) rootView, inputEdit, inputLayout, label);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InputFieldBinding4 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent can supply layout params without the view
        // being added yet; it is added below only when asked.
        View rootView = inflater.inflate(LayoutIds.input_field, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Throws NullPointerException if the inflated layout lacks a required child. The root must
        // also be a CommonView for the cast in bind to succeed.
        return bind(rootView);
    }

    @Override
    @NonNull
    public CommonView getRoot() {
        return rootView;
    }

    private InputFieldBinding4(@NonNull CommonView rootView, @NonNull TextInputEditText inputEdit, @NonNull TextInputLayout inputLayout, @NonNull CommonLabel label) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.label = label;
    }
}
