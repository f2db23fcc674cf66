/*
 * Abstract base for bindings whose layout holds a FrameLayout container and a RecyclerView, both
 * fixed at construction, plus a nullable Boolean variable that subclasses set through setFlag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected Boolean flag;

    public final RecyclerView recyclerView;

    protected RecyclerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public abstract void setFlag(@Nullable Boolean Flag);
}
