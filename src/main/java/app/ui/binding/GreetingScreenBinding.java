/*
 * Binds a list screen, with an included app bar and an included error panel, to a title, loading
 * and refreshing flags and an AppBaseCallbacks item. Each setter stores a value, sets a dirty bit
 * and requests a rebind. executeBindings clears the bits, picks the error panel's texts from
 * refreshing, shows the list or the error panel from loading, and then runs both included
 * bindings. The app bar click ends in onRefresh on item and the error panel click in onRetry.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import ui.binding.VisibilityUtils;

public class GreetingScreenBinding extends CoordinatorListBinding implements ItemClickListener.OnItemClickListener {

    /**
     * This class's own FrameLayout root at slot 0; it hides the parent's rootLayout field, which
     * holds the CoordinatorLayout at slot 1.
     */
    private final FrameLayout rootLayout;
    private final ToolbarBinding greetingAppBar;
    private final TitleSubtitleBindingBase errorLayout;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    /**
     * Dirty bits: 0x1 item, 0x2 loading, 0x4 title, 0x8 refreshing, 0x20 full invalidation.
     */
    private long mDirtyFlags;

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.greetingAppBar.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced by 0x20, which every mask in executeBindings includes, and the
            // included bindings are invalidated too.
            mDirtyFlags = 32L;
        }
        greetingAppBar.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setItem(final AppBaseCallbacks item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 has no branch in executeBindings; item is read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setEmpty(final boolean empty) {
        // Only stores the value: no dirty bit is set and executeBindings never reads empty, so
        // this updates no view.
        this.empty = empty;
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        boolean hasItem = false;
        switch (sourceId) {
            case 1:
                Refreshable refreshable;
                if (item != null) {
                    // AppBaseCallbacks is assignable to Refreshable, so the same item serves both
                    // clicks.
                    refreshable = item;
                } else {
                    refreshable = null;
                }
                if (refreshable != null) {
                    hasItem = true;
                }
                if (hasItem) {
                    (refreshable).onRefresh();
                    break;
                }
                break;
            case 2:
                AppBaseCallbacks appBaseCallbacks = null;
                if (item != null) {
                    appBaseCallbacks = item;
                }
                if (appBaseCallbacks != null) {
                    hasItem = true;
                }
                if (hasItem) {
                    (appBaseCallbacks).onRetry();
                    break;
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((AppBaseCallbacks) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (com.cyvator.BR.empty == variableId) {
            setEmpty((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean loading = this.loading;
        final String title = this.title;
        final boolean refreshing = this.refreshing;
        // Computed only when loading or a full invalidation is pending, and used only under that
        // same 0x22 check.
        final boolean errorVisible = (mDirtyFlags & 0x22L) != 0x0L ? !loading : false;
        // The error texts depend on refreshing alone, so they are rebuilt on bit 0x8 or 0x20.
        final long errorFlags = mDirtyFlags & 0x28L;
        String errorMessage = null;
        String errorTitle;
        String errorButtonText;
        if (errorFlags != 0x0L) {
            if (errorFlags != 0x0L) {
                long titleFlags;
                long buttonFlags;
                if (refreshing) {
                    titleFlags = mDirtyFlags | 0x80L | 0x200L;
                    buttonFlags = 2048L;
                } else {
                    titleFlags = mDirtyFlags | 0x40L | 0x100L;
                    buttonFlags = 1024L;
                }
                mDirtyFlags = titleFlags | buttonFlags;
            }
            // Example: refreshing true picks the refresh-error title and button text and leaves
            // errorMessage null, so the panel's subtitle is cleared.
            errorTitle = this.getRoot().getResources().getString(refreshing ? ResourceIds2.greeting_refresh_error_title : ResourceIds2.greeting_error_title);
            // The message is only shown for the non-refreshing error.
            if (!refreshing) {
                errorMessage = this.getRoot().getResources().getString(ResourceIds2.greeting_error_message);
            }
            Resources resources;
            int buttonTextId;
            if (refreshing) {
                resources = this.getRoot().getResources();
                buttonTextId = ResourceIds2.greeting_refresh_error_button;
            } else {
                resources = this.getRoot().getResources();
                buttonTextId = ResourceIds2.greeting_error_button;
            }
            errorButtonText = resources.getString(buttonTextId);
        } else {
            errorButtonText = null;
            errorTitle = null;
        }
        // Both views are driven by loading: the list gets toVisibility(loading) and the error
        // panel is selected with the inverse, so they always change together.
        if ((mDirtyFlags & 0x22L) != 0x0L) {
            this.listView.setVisibility(VisibilityUtils.toVisibility(loading));
            this.errorLayout.setSelected(errorVisible);
        }
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            this.greetingAppBar.setClickListener(this.primaryClickListener);
            // The click listeners and the footer text are constant, so they are set only on full
            // invalidation.
            this.greetingAppBar.setFooter(this.getRoot().getResources().getString(ResourceIds2.greeting_appbar_label));
            this.errorLayout.setClickListener(this.secondaryClickListener);
        }
        if ((mDirtyFlags & 0x24L) != 0x0L) {
            this.greetingAppBar.setTitle(title);
        }
        if ((mDirtyFlags & 0x28L) != 0x0L) {
            // All three texts are set together, including a null message, so no text from the
            // other error state remains.
            this.errorLayout.setSubtitle(errorMessage);
            this.errorLayout.setTitle(errorTitle);
            this.errorLayout.setCaption(errorButtonText);
        }
        // The included bindings run last, so the values pushed into them above are applied in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.greetingAppBar);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }

    private GreetingScreenBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The CoordinatorLayout and RecyclerView go to CoordinatorListBinding, which holds the
        // rootLayout and listView fields whose tags are cleared next.
        super(dataBindingComponent, view, 0, (CoordinatorLayout) array[1], (RecyclerView) array[2]);
        this.mDirtyFlags = -1L;
        // super.rootLayout is the CoordinatorLayout; this.rootLayout, assigned below, is the
        // FrameLayout.
        super.rootLayout.setTag((Object) null);
        this.listView.setTag((Object) null);
        (this.rootLayout = (FrameLayout) array[0]).setTag((Object) null);
        setContainedBinding(this.greetingAppBar = (ToolbarBinding) array[3]);
        setContainedBinding(this.errorLayout = (TitleSubtitleBindingBase) array[4]);
        this.setRootTag(view);
        // These ids must match the cases in onItemClick.
        this.primaryClickListener = new ItemClickListener(this, 1);
        this.secondaryClickListener = new ItemClickListener(this, 2);
        this.invalidateAll();
    }

    static {
        (includes = new ViewDataBinding.IncludedLayouts(5)).setIncludes(1, new String[]{"layout_greeting_appbar", "layout_error"}, new int[]{3, 4}, new int[]{LayoutIds.layout_greeting_appbar, LayoutIds.layout_error});
        // No untagged views need lookup by resource id.
        viewIdMap = null;
    }

    public GreetingScreenBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Five slots: FrameLayout, CoordinatorLayout and RecyclerView at 0 to 2, and the two
        // includes at 3 and 4, which the static block places inside slot 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, GreetingScreenBinding.includes, GreetingScreenBinding.viewIdMap));
    }
}
