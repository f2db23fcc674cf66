/*
 * Base binding with no view fields, only a name and an integer index as variables; index is a
 * primitive, so it starts at 0 rather than null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IndexedTextBinding extends ViewDataBinding {


    @Nullable
    protected String name;

    protected int index;

    protected IndexedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setIndex(int index);
   public abstract void setName(@Nullable String name);
}
