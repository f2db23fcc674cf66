/*
 * Abstract binding base for a coordinator layout that holds a RecyclerView. It exposes both views
 * as final fields and declares the variables title, subtitle, item, loading, enabled and visible.
 * A subclass implements their setters with its own dirty tracking.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.AppBaseCallbacks;

public abstract class CoordinatorListBinding2 extends ViewDataBinding {

    protected boolean loading;

    protected boolean enabled;

    protected boolean visible;

    protected String title;

    protected String subtitle;

    protected AppBaseCallbacks item;

    public final CoordinatorLayout coordinator;
    public final RecyclerView recycler;

    public abstract void setTitle(String title);

    public abstract void setItem(AppBaseCallbacks item);

    public abstract void setLoading(boolean loading);

    public abstract void setVisible(boolean visible);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSubtitle(String subtitle);

    /**
     * The views arrive already looked up by the subclass; this constructor only stores them.
     */
    protected CoordinatorListBinding2(Object bindingComponent, View root, int localFieldCount,
            CoordinatorLayout coordinator, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.recycler = recycler;
    }
}
