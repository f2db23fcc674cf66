/*
 * Supplies an abstract data-binding base that has no views or variables of its own and passes its
 * three constructor arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

public abstract class BaseContentBinding extends androidx.databinding.ViewDataBinding {

    protected BaseContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
