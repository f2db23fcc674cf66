/*
 * Declares the fields of a searchable list screen: a coordinator root, an included toolbar binding
 * and a recycler view, plus six variables, a search string, a page counter and four boolean flags,
 * each with an abstract setter. A subclass supplies the updates.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.AppBaseCallbacks;

public abstract class SearchListBinding extends ViewDataBinding {

    public final CoordinatorLayout rootLayout;

    public final ConfirmBinding toolbarBinding;

    public final RecyclerView recyclerView;

    protected SearchListBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout rootLayout, ConfirmBinding toolbarBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.recyclerView = recyclerView;
    }

    public abstract void setSearchText(String searchText);

    public abstract void setPageCounter(AppBaseCallbacks pageCounter);

    public abstract void setHasFilter(boolean hasFilter);

    public abstract void setShowEmpty(boolean showEmpty);

    public abstract void setShowError(boolean showError);

    public abstract void setShowProgress(boolean showProgress);

    protected String searchText;
    protected AppBaseCallbacks pageCounter;
    /**
     * The four flags hold Java's default of false until their setters run.
     */
    protected boolean hasFilter;
    protected boolean showEmpty;
    protected boolean showError;
    protected boolean showProgress;
}
