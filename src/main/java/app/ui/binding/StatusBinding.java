/*
 * Abstract base for an account status binding. It keeps the layout's views as final fields,
 * including a ConstraintLayout Group and a card that is a nested InputFieldBinding3. It also holds
 * three variables (a PhoneViewModel account, a Boolean flag and a PhoneNavigationListener
 * settings) whose setters subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.account.PhoneNavigationListener;
import app.account.PhoneViewModel;

public abstract class StatusBinding extends androidx.databinding.ViewDataBinding {
    protected PhoneViewModel account;
    public final ImageView avatarView;
    public final TextView nameView;
    public final Button actionButton;
    public final Group group;
    public final InputFieldBinding3 card;
    public final ConstraintLayout rootLayout;
    public final TextView emailView;
    public final TextView phoneView;
    public final TextView statusView;
    public final View divider;
    /**
     * Boxed Boolean, so the flag can be null as well as true or false.
     */
    protected Boolean flag;
    protected PhoneNavigationListener settings;

    /**
     * Returns the account field as last stored, which stays null unless a subclass's setAccount
     * assigns it.
     */
    public PhoneViewModel getAccount() {
        return this.account;
    }

    public abstract void setAccount(PhoneViewModel account);

    /**
     * Each view argument is stored in the same-named final field, so subclasses must pass them in
     * this parameter order.
     */
    protected StatusBinding(Object bindingComponent, View root, int fields, ImageView avatarView, TextView nameView, Button actionButton, Group group, InputFieldBinding3 card, ConstraintLayout rootLayout, TextView emailView, TextView phoneView, TextView statusView, View divider) {
        super(bindingComponent, root, fields);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.actionButton = actionButton;
        this.group = group;
        this.card = card;
        this.rootLayout = rootLayout;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.statusView = statusView;
        this.divider = divider;
    }

    public abstract void setFlag(Boolean flag);

    public abstract void setSettings(PhoneNavigationListener settings);
}
