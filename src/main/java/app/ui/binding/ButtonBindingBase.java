/*
 * Abstract binding base that keeps the MaterialButton it was constructed with and two text fields,
 * leaving both text setters to the concrete layout binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {
    public final MaterialButton mActionButton;
    protected String mPrimaryText;
    protected String mSecondaryText;

    /**
     * The button reference is fixed at construction and never reassigned.
     */
    protected ButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mActionButton = actionButton;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);
}
