/*
 * Abstract data binding exposing a RecyclerView and the emptyText view. It declares no variables
 * or setters, only the two view references that the constructor stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    protected ListBinding(final Object o, final View view, final int n, final RecyclerView recyclerView, final TextView emptyText) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
