/*
 * Declares the bindable inputs shared by item bindings, held in protected fields: a view state, a
 * kind integer, a state integer and a home item. Concrete subclasses must supply the four abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.home3.HomeBaseView;
import app.inject.ViewState;

public abstract class ItemBindingBase extends ViewDataBinding {

    protected ViewState viewModel;

    protected int kind;

    protected int state;

    protected HomeBaseView item;

    protected ItemBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setKind(int i);

    public abstract void setItem(HomeBaseView item);

    public abstract void setState(int i);

    public abstract void setViewModel(ViewState viewState);

}
