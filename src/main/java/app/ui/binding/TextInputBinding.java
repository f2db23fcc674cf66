/*
 * Abstract data-binding base for an input row that exposes a button, an icon, a text field with
 * its layout, a label and a progress bar. It holds enabled, loading, required and text values.
 * Subclasses implement the setters, while the two getters here only return the stored mText and
 * mEnabled.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView iconView;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView labelView;
    protected boolean mEnabled;
    protected boolean mLoading;
    protected boolean mRequired;
    protected String mText;
    public final ProgressBar progressBar;

    public abstract void setEnabled(boolean enabled);

    public abstract void setHint(String hint);

    public abstract void setLoading(boolean loading);

    public abstract void setRequired(boolean required);

    /**
     * Callers must pass the views in this order: button, input field, input layout, progress bar,
     * icon and label.
     */
    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, TextInputEditText inputField, TextInputLayout inputLayout, ProgressBar progressBar, ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public String getText() {
        return this.mText;
    }

    public boolean isEnabled() {
        return this.mEnabled;
    }
}
