/*
 * Abstract data-binding base for a layout with an action button, a RecyclerView and an included
 * InfoBinding header. It stores the three views that a concrete subclass hands over, and the
 * subclass implements the five setters and uses the protected fields for the bound values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.FilterActions;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final Button actionButton;
    public final RecyclerView itemList;
    public final InfoBinding headerLayout;
    protected FilterActions mSelectedItem;
    protected boolean mHasSelection;
    protected boolean mReadOnly;
    protected boolean mSelectionMode;
    protected boolean mCollapsed;

    public abstract void setCollapsed(boolean p0);

    public abstract void setSelection(FilterActions p0);

    public abstract void setHasSelection(boolean p0);

    public abstract void setShowActions(boolean p0);

    public abstract void setReadOnly(boolean p0);

    /**
     * The Object, View and int go unchanged to ViewDataBinding, and the three views are stored as
     * given with no null checks.
     */
    protected ButtonListBinding(final Object o, final View view, final int i, final Button actionButton, final RecyclerView itemList, final InfoBinding headerLayout) {
        super(o, view, i);
        this.actionButton = actionButton;
        this.itemList = itemList;
        this.headerLayout = headerLayout;
    }
}
