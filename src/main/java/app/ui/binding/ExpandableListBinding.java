/*
 * Abstract data-binding base for a layout made of a header binding, a RecyclerView and a footer
 * binding: the constructor passes its first three arguments to ViewDataBinding and keeps the three
 * parts, and subclasses implement setExpanded over the protected expanded flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandableListBinding extends ViewDataBinding {
    public final BaseScreenBinding header;
    public final RecyclerView recyclerView;
    public final InfoBinding footer;

    protected boolean expanded;
    public abstract void setExpanded(boolean expanded);
    protected ExpandableListBinding(@Nullable Object localClassName,
                                       View rootView, int localFieldCount, BaseScreenBinding header,
                                       RecyclerView recyclerView, InfoBinding footer) {
        super(localClassName, rootView, localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }
}
