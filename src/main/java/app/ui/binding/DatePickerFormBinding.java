/*
 * Declares the typed handle for a form with date and time text inputs, exposing its views as final
 * fields that the constructor fills once. It also holds two model variables that concrete
 * subclasses set through the abstract setters. Four InputFieldBinding3 cells are held as nested
 * bindings beside the two inputs and their layouts, a title, a hint, a confirm button and a button
 * row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.signup.RegistrationViewModel;
import app.signup.SignupNavigator;

public abstract class DatePickerFormBinding extends ViewDataBinding {

    /**
     * Holds the SignupNavigator passed to setTimeModel.
     */
    protected SignupNavigator timeModel;

    /**
     * Holds the RegistrationViewModel passed to setDateModel.
     */
    protected RegistrationViewModel dateModel;
    public final TextInputEditText dateInput;
    public final TextInputLayout dateInputLayout;
    public final TextView titleView;
    public final InputFieldBinding3 firstCell;
    public final InputFieldBinding3 secondCell;
    public final Button confirmButton;
    public final InputFieldBinding3 thirdCell;
    public final InputFieldBinding3 fourthCell;
    public final TextInputEditText timeInput;
    public final TextInputLayout timeInputLayout;
    public final LinearLayout buttonRow;
    public final TextView hintView;

    protected DatePickerFormBinding(Object obj, View view, int i, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, InputFieldBinding3 inputFieldBinding3, InputFieldBinding3 inputFieldBinding32, Button button, InputFieldBinding3 inputFieldBinding33, InputFieldBinding3 inputFieldBinding34, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, LinearLayout linearLayout, TextView textView2) {
        // The third argument goes unchanged to ViewDataBinding. The views are stored in argument
        // order, so subclasses must pass them in exactly this sequence.
        super(obj, view, i);
        this.dateInput = textInputEditText;
        this.dateInputLayout = textInputLayout;
        this.titleView = textView;
        this.firstCell = inputFieldBinding3;
        this.secondCell = inputFieldBinding32;
        this.confirmButton = button;
        this.thirdCell = inputFieldBinding33;
        this.fourthCell = inputFieldBinding34;
        this.timeInput = textInputEditText2;
        this.timeInputLayout = textInputLayout2;
        this.buttonRow = linearLayout;
        this.hintView = textView2;
    }

    public abstract void setDateModel(RegistrationViewModel registrationViewModel);

    public abstract void setTimeModel(SignupNavigator signupNavigator);
}
