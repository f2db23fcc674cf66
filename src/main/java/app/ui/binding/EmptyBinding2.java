/*
 * Abstract binding base that declares no views or variables and only passes its constructor
 * arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {

    protected EmptyBinding2(Object _bindingComponent, View _root,
                            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
