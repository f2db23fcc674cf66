/*
 * Declares a list screen binding with a coordinator root, an included header binding and a
 * recycler view, plus a CountViewModel and a NumberPickerCallbacks model. A subclass sets the
 * models. The two getters here return the protected fields as last stored, or null before any
 * store.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.NumberPickerCallbacks;
import app.model4.CountViewModel;

public abstract class ListScreenBinding8 extends androidx.databinding.ViewDataBinding {

    public final CoordinatorLayout rootLayout;
    /**
     * A nested binding for an included layout, not a plain view.
     */
    public final BaseScreenBinding headerBinding;
    public final RecyclerView recyclerView;
    protected CountViewModel model;
    protected NumberPickerCallbacks listModel;

    protected ListScreenBinding8(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout rootLayout, BaseScreenBinding headerBinding, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }
    public abstract void setModel(CountViewModel model);
    public abstract void setListModel(NumberPickerCallbacks model);
    public CountViewModel getModel() { return model; }
    public NumberPickerCallbacks getListModel() { return listModel; }
}
