/*
 * Data binding for a home screen that shows a title in an included app bar, switches the list
 * against an included error section by a highlighted flag, and turns two clicks into refresh calls
 * on the item and status variables. Setters store the variable, set one dirty bit under the lock
 * and request a rebind; executeBindings snapshots the bits and updates only matching views, with
 * 0x10 as the full-refresh bit set by invalidateAll. No observables are registered, so only setter
 * calls trigger rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import ui.binding.VisibilityUtils;

public class HomeFragmentBinding extends ScreenBindingBase implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout containerLayout;
    private final ToolbarBinding appBarSection;
    private final TitleSubtitleBindingBase listSection;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    static {
        // Binding index 1 embeds two layouts, the app bar at slot 3 and the error section at slot
        // 4; with no views looked up by id, viewsWithIds is null and mapBindings fills five slots
        // from tags alone.
        includes.setIncludes(1, new String[]{"layout_greeting_appbar", "layout_error"},
            new int[]{3, 4}, new int[]{LayoutIds.layoutGreetingAppbar, LayoutIds.layoutError}
        );
        viewsWithIds = null;
    }

    public HomeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    /**
     * Slots 1 and 2 go to the base class as the coordinator and recycler; the includes at 3 and 4
     * are attached with setContainedBinding so their pending work counts here, and invalidateAll
     * runs last so the first pass sets every view and listener.
     */
    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[1], (RecyclerView) bindings[2]);
        this.layout.setTag(null);
        this.recyclerView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.appBarSection = (ToolbarBinding) bindings[3];
        setContainedBinding(this.appBarSection);
        this.listSection = (TitleSubtitleBindingBase) bindings[4];
        setContainedBinding(this.listSection);
        setRootTag(root);
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBarSection.hasPendingBindings()) {
            return true;
        }
        if (this.listSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-refresh bit that the fixed strings and click listeners depend
            // on.
            dirtyFlags = 16;
        }
        this.appBarSection.invalidateAll();
        this.listSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // Returns false in every case because this binding has no observed local fields (count 0
        // in the constructor).
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    /**
     * Status and item only feed onItemClick; their bits 0x1 and 0x4 match no view mask in
     * executeBindings, so setting them requests a pass that changes nothing on screen.
     */
    @Override
    public void setStatus(Refreshable2 status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setItem(Refreshable item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(375);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 is the app bar listener and calls item.onRefresh(), source 2 is the error
        // section listener and calls status.refresh(); a null variable makes the click a no-op.
        switch (sourceId) {
            case 1:
                {
                    Refreshable item = this.item;
                    boolean hasItem = (item != null);
                    if (hasItem) {
                        item.onRefresh();
                    }
                }
                break;
            case 2:
                {
                    Refreshable2 status = this.status;
                    boolean hasStatus = (status != null);
                    if (hasStatus) {
                        status.refresh();
                    }
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The boolean cast unboxes, so null for highlighted throws NullPointerException; unknown
        // ids return false.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.status == variableId) {
            setStatus((Refreshable2) variable);
        } else if (com.cyvator.BR.highlighted == variableId) {
            setHighlighted((boolean) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((Refreshable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        boolean highlighted = this.highlighted;
        // 0x18 fires on a highlighted change or full refresh, 0x12 on a title change or full
        // refresh; for example, setHighlighted(true) sets 0x8, so the recycler gets
        // toVisibility(false) and listSection.setSelected(true) while the title is left alone.
        long dirtyFlagsHex18 = dirtyFlags & 0x18L;
        long dirtyFlagsHex12 = dirtyFlags & 0x12L;
        boolean notHighlighted = false;
        if (dirtyFlagsHex18 != 0) {
            notHighlighted = !highlighted;
        }
        if (dirtyFlagsHex18 != 0) {
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(notHighlighted));
            this.listSection.setSelected(highlighted);
        }
        // Fixed strings and listeners depend on no variable, so they are set only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.appBarSection.setClickListener(this.firstClickListener);
            this.appBarSection.setSubtitle(getRoot().getResources().getString(ResourceIds2.appbarSubtitle));
            this.listSection.setTitle(getRoot().getResources().getString(ResourceIds2.errorTitle));
            this.listSection.setSubtitle(getRoot().getResources().getString(ResourceIds2.errorSubtitle));
            this.listSection.setClickListener(this.secondClickListener);
        }
        if (dirtyFlagsHex12 != 0) {
            this.appBarSection.setTitle(title);
        }
        ViewDataBinding.executeBindingsOn(this.appBarSection);
        ViewDataBinding.executeBindingsOn(this.listSection);
    }
}
