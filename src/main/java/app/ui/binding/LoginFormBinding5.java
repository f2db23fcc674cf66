/*
 * Exposes a form's views as final fields: eight text inputs, each paired with an XpoInputLayout,
 * plus a switch, a button and four text views. It also declares two bound variables whose setters
 * a concrete subclass must supply. The subclass finds and casts the views and passes them in; this
 * class only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvator.widget.XpoInputLayout;

import app.actions.ActionListener;
import app.actions.ProfileFormState;

public abstract class LoginFormBinding5 extends ViewDataBinding {

    // views
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final XpoInputLayout addressLayout;
    @NonNull
    public final EditText cityInput;
    @NonNull
    public final XpoInputLayout cityLayout;
    @NonNull
    public final EditText confirmInput;
    @NonNull
    public final XpoInputLayout confirmLayout;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final XpoInputLayout emailLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView helperText;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final XpoInputLayout nameLayout;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final XpoInputLayout passwordLayout;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final XpoInputLayout phoneLayout;
    @NonNull
    public final SwitchCompat rememberSwitch;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText zipInput;
    @NonNull
    public final XpoInputLayout zipLayout;

    /**
     * These are protected so the implementing subclass can read them during its binding pass; both
     * start as null.
     */
    protected ProfileFormState emailState;

    protected ActionListener passwordState;

    /**
     * The parameter order is not the field order. errorText comes right after cityLayout, and the
     * switch, the submit button and titleText come before nameInput. Callers must pass views in
     * this sequence, or fields silently receive the wrong view of the same type.
     */
    protected LoginFormBinding5(Object bindingComponent, View root
        , int localFieldCount
        , CoordinatorLayout rootLayout
        , EditText addressInput
        , XpoInputLayout addressLayout
        , EditText cityInput
        , XpoInputLayout cityLayout
        , TextView errorText
        , EditText confirmInput
        , XpoInputLayout confirmLayout
        , EditText emailInput
        , XpoInputLayout emailLayout
        , TextView footerText
        , TextView helperText
        , SwitchCompat rememberSwitch
        , Button submitButton
        , TextView titleText
        , EditText nameInput
        , XpoInputLayout nameLayout
        , EditText passwordInput
        , XpoInputLayout passwordLayout
        , EditText phoneInput
        , XpoInputLayout phoneLayout
        , EditText zipInput
        , XpoInputLayout zipLayout
        ) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.errorText = errorText;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.footerText = footerText;
        this.helperText = helperText;
        this.rememberSwitch = rememberSwitch;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
    }

    /**
     * The subclass decides how a new value is stored and when the views update; null is allowed.
     */
    public abstract void setEmailState(@Nullable ProfileFormState emailState);

    public abstract void setPasswordState(@Nullable ActionListener passwordState);
}
