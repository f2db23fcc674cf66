/*
 * Binds a challenge list screen whose layout holds two included layouts, and forwards three
 * view-model variables into those nested bindings. Each setter stores its value, ORs one bit into
 * mDirtyFlags and requests a rebind. Later, executeBindings takes and clears the flags under the
 * lock, pushes into the nested bindings only the values whose bit or the full-rebind bit 0x20 is
 * set, and then runs the nested bindings' own pending work. Changes reported by the nested
 * bindings arrive through onFieldChange as bits 0x1 and 0x2. A press on the listener given to
 * toolbarLayout calls refresh on the stored items model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.challenge.ChallengeCenterListener;
import app.challenge.ChallengeCenterRoute;
import app.challenges.ChallengeCenterTab;
import com.cyvator.core.Refreshable2;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class ChallengesBinding extends ListScreenBinding7 implements ItemClickListener.OnItemClickListener {

    /**
     * Marks the root view at index 0 as holding the two included layouts, whose bindings land at
     * indices 1 and 2 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array indices 3 to 13. With the root and the two includes, the array
     * has 14 slots, which matches the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit meanings: 0x1 and 0x2 are nested binding changes, 0x4 the items model, 0x8 the filter
     * model, 0x10 the list model and 0x20 a full rebind. The field starts at -1, but the
     * constructor's invalidateAll overwrites it with 0x20.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ChallengesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the views at the indices the static
        // tables describe. The private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"layout_challenges_tabs", "error_retry_layout"},
                new int[]{1, 2}, new int[]{LayoutIds.layout_challenges_tabs,
                        LayoutIds.error_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.header_image, 3);
        sViewsWithIds.put(ResourceIds.header_title, 4);
        sViewsWithIds.put(ResourceIds.divider_view, 5);
        sViewsWithIds.put(ResourceIds.content_frame, 6);
        sViewsWithIds.put(ResourceIds.challenge_list, 7);
        sViewsWithIds.put(ResourceIds.progress_background, 8);
        sViewsWithIds.put(ResourceIds.progress_bar, 9);
        sViewsWithIds.put(ResourceIds.progress_group, 10);
        sViewsWithIds.put(ResourceIds.info_title, 11);
        sViewsWithIds.put(ResourceIds.info_message, 12);
        sViewsWithIds.put(ResourceIds.info_group, 13);
    }
    private ChallengesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (BaseScreenBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (StatsBinding) bindings[1]
            , (android.widget.TextView) bindings[4]);
        // Registering the included bindings as contained bindings forwards any rebind either child
        // requests to this binding.
        setContainedBinding(this.searchBar);
        // The root's binding tag is only needed while mapping. Clearing it leaves the view
        // untagged before setRootTag marks root as owned by this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        // listeners; source id 1 is the only click source
        clickListener = new ItemClickListener(this, 1);
        // invalidateAll dereferences both nested bindings, so it can only run after the super
        // constructor has assigned them. It sets 0x20, so the first executeBindings binds
        // everything.
        invalidateAll();
    }

    /**
     * Reached for slot 1. Only fieldId 0, which the data binding library uses for a whole-object
     * change, sets bit 0x2. Any other id returns false and records nothing.
     */
    private boolean onInfoChanged(BaseScreenBinding Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like onInfoChanged but for slot 0, and records bit 0x1.
     */
    private boolean onStatsChanged(StatsBinding Stats, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        toolbarLayout.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the StatsBinding and slot 1 the BaseScreenBinding. The order must
                // match how the fields were registered.
                return onStatsChanged((StatsBinding) object, fieldId);
            case 1 :
                return onInfoChanged((BaseScreenBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItemsViewModel(ChallengeCenterRoute ItemsViewModel) {
        this.user = ItemsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setListViewModel(ChallengeCenterTab ListViewModel) {
        // Stores into progress. The 0x10 bit drives searchBar.setRadioOption.
        this.progress = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }
    @Override
    public void setFilterViewModel(ChallengeCenterListener FilterViewModel) {
        // Stores into stats. The 0x8 bit drives searchBar.setRadioChoice.
        this.stats = FilterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        Refreshable2 model = user;
        // model != null
        boolean modelJavaLangObjectNull = false;
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.refresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.itemsViewModel == variableId) {
            setItemsViewModel((ChallengeCenterRoute) variable);
        } else if (com.cyvator.BR.listViewModel == variableId) {
            setListViewModel((ChallengeCenterTab) variable);
        } else if (com.cyvator.BR.filterViewModel == variableId) {
            setFilterViewModel((ChallengeCenterListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read into locals once, so every block uses the same value within one
        // pass.
        ChallengeCenterListener filterViewModel = stats;
        ChallengeCenterTab listViewModel = progress;


        if ((dirtyFlags & 0x20L) != 0) {
            // On each full rebind, resolves the colour from the root view's resources and wires
            // the shared listener, whose source id 1 leads to onItemClick.
            toolbarLayout.setCount(ViewDataBinding.getColorFromResource(this.getRoot(), ColorIds.retry_color));
            toolbarLayout.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            searchBar.setRadioOption(listViewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            searchBar.setRadioChoice(filterViewModel);
        }
        // The nested bindings run after this binding has pushed its values into them, so those
        // values appear in the same pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(searchBar);
    }
}
