/*
 * Declares a login form binding that exposes an error text view and an input field. It holds ten
 * model values, each with an abstract setter for a concrete subclass: five strings, an
 * ActionPresenter and four Boolean flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import app.rewards3.ActionPresenter;

public abstract class LoginFormBinding4 extends androidx.databinding.ViewDataBinding {

    public final TextView errorView;
    public final TextInputEditText inputField;
    protected String emailHint;
    protected String title;
    protected String buttonLabel;
    protected String passwordHint;
    protected String errorText;
    protected ActionPresenter validator;
    /**
     * These are boxed Booleans, so each flag can be null as well as true or false, and each starts
     * null. Code that unboxes one must handle null.
     */
    protected Boolean showError;
    protected Boolean rememberMe;
    protected Boolean enabled;
    protected Boolean passwordVisible;

    protected LoginFormBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorView, TextInputEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorView = errorView;
        this.inputField = inputField;
    }
    public abstract void setEmailHint(String model);
    public abstract void setPasswordVisible(Boolean model);
    public abstract void setPasswordHint(String model);
    public abstract void setErrorText(String model);
    public abstract void setValidator(ActionPresenter model);
    public abstract void setEnabled(Boolean model);
    public abstract void setShowError(Boolean model);
    public abstract void setRememberMe(Boolean model);
    public abstract void setTitle(String model);
    public abstract void setButtonLabel(String model);
}
