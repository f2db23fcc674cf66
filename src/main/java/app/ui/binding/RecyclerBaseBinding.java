/*
 * Holds a RecyclerView reference plus bindable state that subclasses fill through abstract
 * setters. The constructor forwards to ViewDataBinding and stores the list view. isExpanded and
 * isSelected read back the expanded and selected fields, whichever subclass setters write them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.core.Refreshable2;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * All state fields are protected so that subclass setters can write them and subclass
     * executeBindings can read them.
     */
    protected boolean expanded;
    protected boolean selected;


    protected String title;
    protected View.OnClickListener clickListener;

    protected boolean showSummary;
    protected boolean highlighted;


    protected Refreshable2 viewModel;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.recyclerView = recyclerView;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public abstract void setViewModel(@Nullable Refreshable2 ViewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setHighlighted(boolean Highlighted);

    public abstract void setShowSummary(boolean ShowSummary);

    public abstract void setSelectable(boolean Selectable);

    public abstract void setExpandable(boolean Expandable);

    public abstract void setTitle(@Nullable String Title);

    public boolean isSelected() {
        return selected;
    }
}
