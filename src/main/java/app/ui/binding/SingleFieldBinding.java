/*
 * Abstract binding with no view fields and a single nullable string variable, whose setter
 * subclasses implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleFieldBinding extends ViewDataBinding {

    @Nullable
    protected String value;

    protected SingleFieldBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setValue(@Nullable String value);
}
