/*
 * Abstract data-binding base that only exposes a RecyclerView, received as the constructor's
 * fourth argument and kept in a public final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding4 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding4(Object component, View root, int index, RecyclerView view) {
        super(component, root, index);
        this.recyclerView = view;
    }
}
