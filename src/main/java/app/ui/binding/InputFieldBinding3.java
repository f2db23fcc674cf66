/*
 * Abstract data-binding base pairing a TextInputEditText with its TextInputLayout and holding a
 * ValidatedTextField value. Subclasses store the value through setValue, and getValue returns it,
 * or null before the first call.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.ValidatedTextField;

public abstract class InputFieldBinding3 extends ViewDataBinding {
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    protected ValidatedTextField value;

    /**
     * The edit text is the first view argument and the layout is the second.
     */
    protected InputFieldBinding3(Object obj, View view, int i, TextInputEditText inputField, TextInputLayout inputLayout) {
        super(obj, view, i);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    public ValidatedTextField getValue() {
        return value;
    }

    public abstract void setValue(ValidatedTextField validatedTextField);
}
