/*
 * Binds a list screen built from a coordinator with an included greeting app bar, an included
 * error layout, a recycler view and a progress bar. Each setter stores its value in a superclass
 * field, ORs in its own dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock, pushes the changed values into the two included bindings and the progress bar,
 * and then runs the included bindings. Clicks on the app bar and the error layout come back
 * through onItemClick with source ids 1 and 2 and are forwarded to the current item.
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
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class ListScreenBinding6 extends CoordinatorListBinding2
        implements ItemClickListener.OnItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    // views
    @NonNull
    private final FrameLayout contentFrame;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final FrameLayout errorContainer;
    // layouts
    @NonNull
    private final ToolbarBinding greetingAppBar;
    @NonNull
    private final TitleSubtitleBindingBase errorLayout;
    // click listeners
    @NonNull
    private final View.OnClickListener errorRetryListener;
    @NonNull
    private final View.OnClickListener greetingClickListener;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public ListScreenBinding6(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so a change made directly on the
        // app bar or the error layout keeps this binding pending.
        if (greetingAppBar.hasPendingBindings()) {
            return true;
        }

        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        // Resets both included bindings as well, so the next pass rewrites their views and not
        // only the values this binding sets on them.
        greetingAppBar.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    @SuppressWarnings("unused") final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable final String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable final AppBaseCallbacks StateModel) {
        this.item = StateModel;
        synchronized (this) {
            // item has no branch in executeBindings because it is read when a click arrives, so
            // this bit only triggers a rebind.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int source,
                                  @NonNull final View view) {
        // Source 1 is the listener given to the app bar and source 2 the one given to the error
        // layout. The local copy keeps the null check and the call on the same object.
        switch (source) {
            case 1:
                final Refreshable StateModel1 = item;
                if (StateModel1 != null) {
                    StateModel1.onRefresh();
                }
                break;
            case 2:
                final AppBaseCallbacks StateModel2 = item;
                if (StateModel2 != null) {
                    StateModel2.onRetry();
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
            // loading, visible and enabled are cast to primitive boolean, so passing null for any
            // of them throws NullPointerException on unboxing.
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean loading = this.loading;
        String actionLabel = null;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean visible = this.visible;
        boolean enabled = this.enabled;
        String footer = null;

        // 0x42 combines the loading bit with the full-rebind bit. Each branch below follows the
        // same pattern, pairing one variable's bit with 0x40.
        if ((dirtyFlags & 0x42L) != 0) {
            if ((dirtyFlags & 0x42L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: with loading true, the footer comes from ResourceIds2.enabled and the
            // action label from enable_error; with loading false they come from disabled and
            // disable_error.
            if (loading) {
                footer = getRoot().getResources().getString(ResourceIds2.enabled);
            } else {
                footer = getRoot().getResources().getString(ResourceIds2.disabled);
            }
            if (loading) {
                actionLabel = getRoot().getResources().getString(ResourceIds2.enable_error);
            } else {
                actionLabel = getRoot().getResources().getString(ResourceIds2.disable_error);
            }
        }
        // Only on a full rebind: the click listeners and the error layout's fixed title, subtitle
        // and caption strings do not depend on any variable, so they are set once per
        // invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            greetingAppBar.setClickListener(greetingClickListener);
            errorLayout.setTitle(getRoot().getResources().getString(ResourceIds2.need_enable_title));
            errorLayout.setSubtitle(getRoot().getResources().getString(ResourceIds2.need_enable_subtitle));
            errorLayout.setCaption(getRoot().getResources().getString(ResourceIds2.need_enable_caption));
            errorLayout.setClickListener(errorRetryListener);
        }
        // Example: setTitle alone leaves 0x4, which fails 0x42 and matches 0x44. Only the app bar
        // title is pushed, and the loading-based strings keep their last values.
        if ((dirtyFlags & 0x42L) != 0) {
            greetingAppBar.setActionLabel(actionLabel);
            greetingAppBar.setFooter(footer);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            greetingAppBar.setTitle(title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            greetingAppBar.setSubtitle(subtitle);
        }
        // The visible variable drives the error layout's selected state, not its visibility.
        if ((dirtyFlags & 0x50L) != 0) {
            errorLayout.setSelected(visible);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // enabled, not loading, decides the progress bar's visibility, through
            // VisibilityUtils.
            int threeYellow = VisibilityUtils.toVisibility(enabled);
            progressBar.setVisibility(threeYellow);
        }
        // Runs after all the setters above, so the included bindings apply this pass's values now
        // instead of waiting for their own rebind.
        executeBindingsOn(greetingAppBar);
        executeBindingsOn(errorLayout);
    }

    private ListScreenBinding6(@NonNull final DataBindingComponent component,
                                    @NonNull final View root,
                                    @Nullable final Object[] objects) {
        super(component,
                root,
                0,
                (CoordinatorLayout)objects[1],
                (RecyclerView)objects[6]);
        coordinator.setTag(null);
        contentFrame = (FrameLayout)objects[0];
        contentFrame.setTag(null);
        // Slots 4 and 5 hold the bindings that mapBindings created for the included layouts;
        // setContainedBinding registers each one as contained in this binding.
        greetingAppBar = (ToolbarBinding)objects[4];
        setContainedBinding(greetingAppBar);
        errorContainer = (FrameLayout)objects[2];
        errorContainer.setTag(null);
        errorLayout = (TitleSubtitleBindingBase)objects[5];
        setContainedBinding(errorLayout);
        progressBar = (ProgressBar)objects[3];
        progressBar.setTag(null);
        setRootTag(root);
        errorRetryListener = new ItemClickListener(this, 2);
        greetingClickListener = new ItemClickListener(this, 1);
        // Must come after both included bindings are assigned, because invalidateAll calls
        // invalidateAll on each of them.
        invalidateAll();
    }

    static {
        // Seven slots: 0 content frame, 1 coordinator, 2 error container, 3 progress bar, 4 and 5
        // the included app bar and error layout, 6 the recycler view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // layout_greeting_appbar is included inside slot 1 and its binding lands in slot 4;
        // layout_error is included inside slot 2 and lands in slot 5.
        includedLayouts.setIncludes(1,
                new String[] {"layout_greeting_appbar"},
                new int[] {4},
                new int[] {LayoutIds.layout_greeting_appbar});
        includedLayouts.setIncludes(2,
                new String[] {"layout_error"},
                new int[] {5},
                new int[] {LayoutIds.layout_error});

        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.recycler_view, 6);
    }
}
