/*
 * Binds a list screen that wraps an included app bar binding and an included empty-state binding
 * around a recycler view and a progress bar. Setters store values in base fields and set dirty
 * bits. executeBindings forwards the header and subtitle text to the app bar, the empty title and
 * selected flag to the empty layout, and showItems to the progress bar, then runs both included
 * bindings so they apply those values in the same pass. Clicks on the two included views go
 * through onItemClick to the adapter variable, and a null adapter makes them do nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import com.cyvator.core.Refreshable;
import com.cyvator.core.RefreshableScreen;
import ui.binding.VisibilityUtils;

/**
 * Implements OnItemClickListener so the two ItemClickListener instances can call back here with
 * their source ids.
 */
public class ListScreenBinding10 extends RecyclerBinding6 implements ItemClickListener.OnItemClickListener {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Six view slots: the view at index 1 holds two included layouts, with the app bar at index 3
    // and the error layout at index 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[] {"layout_greeting_appbar", "layout_error"},
            new int[] {3, 4},
            new int[] {LayoutIds.layout_greeting_appbar, LayoutIds.layout_error});
    sViewsWithIds = new SparseIntArray();
    // The recycler view is found by its id and lands in slot 5.
    sViewsWithIds.put(ResourceIds.recyclerView, 5);
}

@NonNull
private final FrameLayout mContainer;
@NonNull
private final CoordinatorLayout mCoordinator;
@NonNull
private final ProgressBar mProgress;
    @NonNull
    private final android.view.View.OnClickListener mOnClickA;
    @NonNull
    private final android.view.View.OnClickListener mOnClickB;
    /**
     * Bits are 0x1 and 0x2 for changes reported by the app bar and empty layout, 0x4 adapter, 0x8
     * refreshing, 0x10 header, 0x20 subtitle text, 0x40 empty visibility, 0x80 showItems and 0x100
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBinding10(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 makes the two included bindings observed local fields 0 and 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ToolbarBinding) bindings[3]
            , (TitleSubtitleBindingBase) bindings[4]
            , (RecyclerView) bindings[5]
            );
        // Links each included binding to this one as its container.
        setContainedBinding(this.appbarLayout);
        setContainedBinding(this.emptyLayout);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[1];
        this.mCoordinator.setTag(null);
        this.mProgress = (ProgressBar) bindings[2];
        this.mProgress.setTag(null);
        setRootTag(root);
        // Source id 2 leads to the adapter's refresh() and source id 1 to onRefresh(); the
        // listeners are built once and reused on every rebind.
        mOnClickA = new ItemClickListener(this, 2);
        mOnClickB = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, since executeBindings runs them.
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind matches every mask here, and the included bindings are invalidated
                // too so they rewrite all of their own views.
                mDirtyFlags = 0x100L;
        }
        appbarLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setHeader(@Nullable java.lang.String Header) {
        // The header value is kept in subtitle and becomes the app bar's title.
        this.subtitle = Header;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable RefreshableScreen Adapter) {
        // adapterItem is read only by onItemClick, not by executeBindings.
        this.adapterItem = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setRefreshing(boolean Refreshing) {
        // Stored in loading, which makes the empty layout selected.
        this.loading = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    @Override
    public void setEmptyVisible(boolean EmptyVisible) {
        // Stored in refreshing; true both loads the empty title and selects the empty layout.
        this.refreshing = EmptyVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }
    @Override
    public void setShowItems(@Nullable java.lang.Boolean ShowItems) {
        // A boxed Boolean, and null counts as false when it sets the progress bar.
        this.visibleFlag = ShowItems;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
        // Stored in headerText and passed on as the app bar's subtitle.
        this.headerText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar and 1 is the empty layout; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeComponent((TitleSubtitleBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(ToolbarBinding AppBar, int fieldId) {
        // Only field id 0 is handled, and returning true reports the change as relevant so a
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComponent(TitleSubtitleBindingBase Component, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; refreshing and emptyVisible are
        // unboxed, so a null there fails.
        boolean variableSet = true;
        if (com.cyvator.BR.header == variableId) {
            setHeader((java.lang.String) variable);
        } else if (com.cyvator.BR.adapter == variableId) {
            setAdapter((RefreshableScreen) variable);
        } else if (com.cyvator.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (com.cyvator.BR.emptyVisible == variableId) {
            setEmptyVisible((boolean) variable);
        } else if (com.cyvator.BR.showItems == variableId) {
            setShowItems((java.lang.Boolean) variable);
        } else if (com.cyvator.BR.subtitleText == variableId) {
            setSubtitleText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes made during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean emptySelected = this.loading;
        java.lang.String header = this.subtitle;
        java.lang.String subtitleText = this.headerText;
        boolean emptyVisible = this.refreshing;
        java.lang.Boolean showItems = this.visibleFlag;
        java.lang.String emptyTitle = null;

        if ((dirtyFlags & 0x148L) != 0) {
                if ((dirtyFlags & 0x140L) != 0) {
                    dirtyFlags |= emptyVisible ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    dirtyFlags |= emptyVisible ? 0x1000L : 0x800L;
                }
                // The empty title is loaded only when emptyVisible is true; otherwise null is
                // passed, which clears the title when the empty state is hidden.
                if ((dirtyFlags & 0x140L) != 0 && emptyVisible) {
                    emptyTitle = getRoot().getResources().getString(StringIds.emptyTitle);
                }
        }
        long showItemsDirty = dirtyFlags & 0x180L;
        // Example: with 0x80 set and showItems null, safeUnbox gives false and the progress bar
        // gets toVisibility(false); with showItems TRUE it gets toVisibility(true).
        boolean progressVisible = showItemsDirty != 0 ? ViewDataBinding.safeUnbox(showItems) : false;
        long emptySelectedDirty = 0x148L & dirtyFlags;
        // the empty layout is selected while loading or while it is shown
        if (emptySelectedDirty != 0) {
                // Example: loading false and emptyVisible true give selected true, while both
                // false give false.
                if (emptyVisible) {
                    emptySelected = true;
                }
        } else {
                // This value is never written, because the later write uses the same mask test.
                emptySelected = false;
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // Set only on a full rebind, since the listener objects never change.
            this.appbarLayout.setClickListener(mOnClickB);
            this.emptyLayout.setClickListener(mOnClickA);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.appbarLayout.setSubtitle(subtitleText);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.appbarLayout.setTitle(header);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.emptyLayout.setTitle(emptyTitle);
        }
        if (emptySelectedDirty != 0) {
            this.emptyLayout.setSelected(emptySelected);
        }
        if (showItemsDirty != 0) {
            this.mProgress.setVisibility(VisibilityUtils.toVisibility(progressVisible));
        }
        // The included bindings run last so the values set above reach their views in this same
        // pass.
        executeBindingsOn(appbarLayout);
        executeBindingsOn(emptyLayout);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg) {
        // Both cases read adapterItem, so a null adapter ignores the click; an unknown source id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // Source 1, from the app bar, calls onRefresh, and source 2, from the empty
                // layout, calls refresh.
                Refreshable navigator = adapterItem;
                if (navigator != null) {
                    navigator.onRefresh();
                }
                break;
            }
            case 2: {
                RefreshableScreen refreshHandler = adapterItem;
                if (refreshHandler != null) {
                    refreshHandler.refresh();
                }
                break;
            }
        }
    }
}
