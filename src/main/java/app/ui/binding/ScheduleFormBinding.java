/*
 * Holds the views of a form layout as public final fields, among them five included input-field
 * bindings, two checkboxes, a text input and two buttons, plus two model variables reached through
 * abstract setters. The constructor takes every view in one long parameter list and assigns each
 * to its field; a subclass supplies the variable handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.RegistrationViewModel;
import app.model.SignInListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ScheduleFormBinding extends ViewDataBinding {

    public final InputFieldBinding3 headerBinding;

    public final InputFieldBinding3 footerBinding;

    public final TextView titleView;

    public final InputFieldBinding3 itemBinding;

    public final TextView subtitleView;

    public final InputFieldBinding3 sectionBinding;

    public final InputFieldBinding3 detailBinding;

    public final CheckBox rememberCheck;

    public final TextView hintView;

    public final LinearLayout optionsLayout;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final RelativeLayout containerLayout;

    public final TextView errorView;

    public final CheckBox agreeCheck;

    public final TextView helperView;

    public final LinearLayout buttonsLayout;

    protected ScheduleFormBinding(Object bindingComponent, View root, int localFieldCount, InputFieldBinding3 headerBinding, InputFieldBinding3 footerBinding, TextView titleView, InputFieldBinding3 itemBinding, TextView subtitleView, Button submitButton, InputFieldBinding3 sectionBinding, InputFieldBinding3 detailBinding, CheckBox rememberCheck, TextView hintView, LinearLayout optionsLayout, Button cancelButton, TextInputEditText inputField, TextInputLayout inputLayout, RelativeLayout containerLayout, TextView errorView, CheckBox agreeCheck, TextView helperView, LinearLayout buttonsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.titleView = titleView;
        this.itemBinding = itemBinding;
        this.subtitleView = subtitleView;
        // Parameter order differs from field order: the submit and cancel buttons sit among the
        // other views here but are declared at the end of the class, so a subclass must pass views
        // in this constructor's order.
        this.submitButton = submitButton;
        this.sectionBinding = sectionBinding;
        this.detailBinding = detailBinding;
        this.rememberCheck = rememberCheck;
        this.hintView = hintView;
        this.optionsLayout = optionsLayout;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.containerLayout = containerLayout;
        this.errorView = errorView;
        this.agreeCheck = agreeCheck;
        this.helperView = helperView;
        this.buttonsLayout = buttonsLayout;
    }

    /**
     * Both setters are abstract, so how a tab item or schedule item change reaches the views is
     * decided by the subclass.
     */
    public abstract void setTabItem(SignInListener tabItem);

    public abstract void setScheduleItem(RegistrationViewModel scheduleItem);

    protected SignInListener tabItem;
    protected RegistrationViewModel scheduleItem;
    public final Button submitButton;
    public final Button cancelButton;
}
