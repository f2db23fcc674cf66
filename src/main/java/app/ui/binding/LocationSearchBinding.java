/*
 * Binds a location search screen made of a map, a search field, a results list, an action button
 * and an included location prompt layout. Each of the five setters stores its value, sets a dirty
 * bit and requests a rebind. executeBindings later reads and clears the bits under the lock and
 * updates only the views whose bits are set. Bit 32 marks a full invalidation and also carries
 * one-time setup, such as map options and the button's click listener. The included prompt binding
 * is kept in step through invalidateAll, hasPendingBindings and executeBindingsOn.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import xpass.screens.studios.StudiosNavigation;

public class LocationSearchBinding extends MapSearchBinding implements ItemClickListener.OnItemClickListener {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootFrame;
    private final View.OnClickListener searchClickListener;
    private final Button actionButton;
    private final SessionBinding locationPrompt;
    private long mDirtyFlags;

    static {
        // Nine binding slots; the view in slot 0 includes layout_location_prompt, and that
        // included binding lands in slot 6.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_location_prompt"}, new int[]{6}, new int[]{LayoutIds.layout_location_prompt});
        // The card and the results recycler are found by id and go to slots 7 and 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cardView, 7);
        sViewsWithIds.put(ResourceIds.resultsRecycler, 8);
    }

    public LocationSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the sIncludes and sViewsWithIds tables: the superclass takes
        // slots 8, 2, 1, 7, 3 and 5, and this class keeps slots 0, 4 and 6.
        super(bindingComponent, root, 0, (RecyclerView) bindings[8], (CoordinatorLayout) bindings[2], (MapView) bindings[1], (MaterialCardView) bindings[7], (TextInputEditText) bindings[3], (RecyclerView) bindings[5]);
        this.mDirtyFlags = -1;
        // executeBindings calls getAppBindingAdapters on mBindingComponent, so a null component is
        // rejected here instead of at the first bind.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        // Clearing the tags removes the markers that mapBindings used to find the bound views.
        this.rootLayout.setTag(null);
        this.mapView.setTag(null);
        this.locationPrompt = (SessionBinding) bindings[6];
        setContainedBinding(this.locationPrompt);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.searchInput.setTag(null);
        this.resultsView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source, which is why onItemClick does not branch on
        // sourceId.
        this.searchClickListener = new ItemClickListener(this, 1);
        // Must come after locationPrompt is assigned, because invalidateAll also invalidates that
        // included binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.locationPrompt.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags. Every guarded block in executeBindings tests a
            // mask that contains 32 (34, 48, 36, 40 and 33), so bit 32 alone makes all of them
            // run.
            this.mDirtyFlags = 32;
        }
        this.locationPrompt.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMapState(StudiosNavigation mapState) {
        this.mapState = mapState;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean visible) {
        // The value is stored in the visible field, and bit 2 (mask 34) chooses the search hint.
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean empty) {
        // The value is stored in the empty field, and bit 1 (mask 33) drives the results list's
        // visibility.
        this.empty = empty;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean expanded) {
        // The value is stored in the expanded field, and bit 16 (mask 48) switches visibility
        // between the map and the prompt.
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(320);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // mapState is read when the click happens, so the latest value is used; if it is null, the
        // click does nothing.
        StudiosNavigation callbacks = this.mapState;
        if (callbacks != null) {
            callbacks.onResetClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the return value tells whether this layout
        // accepted the variable.
        if (com.cyvator.BR.mapState == variableId) {
            setMapState((StudiosNavigation) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            // This cast unboxes, so a null or non-Boolean value throws here.
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.empty == variableId) {
            setEmpty((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter running during binding sets
        // fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean emptyValue = this.empty;
        boolean visibleValue = this.visible;
        StudiosNavigation mapStateValue = this.mapState;
        boolean loadingValue = this.loading;
        boolean expandedValue = this.expanded;
        String searchInputHint = null;
        if ((dirtyFlags & 34) != 0) {
            if ((dirtyFlags & 34) != 0) {
                dirtyFlags |= visibleValue ? 512 : 256;
            }
            // Example: setEmpty(true) sets bit 2 and stores true in visible, so this line picks
            // the child hint; with false it picks the plain location hint.
            searchInputHint = this.searchInput.getResources().getString(visibleValue ? ResourceIds2.string_search_location_child_hint : ResourceIds2.string_search_location_hint);
        }
        boolean rootLayoutVisible = false;
        int locationPromptRootVisibility = 0;
        if ((dirtyFlags & 48) != 0) {
            if ((dirtyFlags & 48) != 0) {
                dirtyFlags |= expandedValue ? 128 : 64;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the prompt shows only when expanded is
            // true, while rootLayoutVisible, its inverse, governs the root layout and the map.
            locationPromptRootVisibility = expandedValue ? 0 : 8;
            rootLayoutVisible = !expandedValue;
        }
        if ((48 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(VisibilityUtils.toVisibility(rootLayoutVisible));
            this.mapView.setVisibility(VisibilityUtils.toVisibility(rootLayoutVisible));
            this.locationPrompt.getRoot().setVisibility(locationPromptRootVisibility);
        }
        if ((dirtyFlags & 32) != 0) {
            // The map options and the button listener are applied only on a full invalidation (bit
            // 32).
            this.mBindingComponent.getAppBindingAdapters().applyMapOptions(this.mapView, false, true, false, false, false);
            this.actionButton.setOnClickListener(this.searchClickListener);
        }
        if ((dirtyFlags & 36) != 0) {
            this.locationPrompt.setSession(mapStateValue);
        }
        if ((dirtyFlags & 40) != 0) {
            this.actionButton.setVisibility(VisibilityUtils.toVisibility(loadingValue));
        }
        if ((dirtyFlags & 34) != 0) {
            this.searchInput.setHint(searchInputHint);
        }
        if ((dirtyFlags & 33) != 0) {
            this.resultsView.setVisibility(VisibilityUtils.toVisibility(emptyValue));
        }
        // The prompt's bindings run after setSession, so the prompt shows the new value in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.locationPrompt);
    }
}
