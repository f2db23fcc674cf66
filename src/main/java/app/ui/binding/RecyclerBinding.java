/*
 * Abstract data-binding base that exposes a layout's two RecyclerViews as final fields and holds a
 * Boolean enabled variable that subclasses store and bind through setEnabled.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    protected Boolean enabled;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public abstract void setEnabled(Boolean bool);

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView primaryList, RecyclerView secondaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }
}
