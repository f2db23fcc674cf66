/*
 * Binds a schedule screen, built from a coordinator layout, four included layouts and several
 * plain views, to ten variables, and routes four view clicks to a ClassActions handler. Each
 * setter stores a value, sets its own bit in dirtyFlags and requests a rebind. executeBindings
 * takes and clears the bits under the object's lock, updates each view whose mask matches, then
 * runs the pending work of the four contained bindings. Bit 0x4000 is the full-rebind bit and is
 * part of every mask, so invalidateAll refreshes everything; bits 1, 2, 4 and 8 record changes
 * reported by the observed included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.booking2.FilterListener;
import app.booking2.ScheduleTab;
import app.booking2.StudioListView;
import app.callback.ItemClickListener;
import app.fragments.ClassActions;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.cyvator.widget.PullRefreshLayout;

import ui.binding.VisibilityUtils;

public class ClassesScheduleBinding extends ListScreenBinding2 implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Fourteen slots are used. Root slot 0 includes layout_filter_fab at slot 11, and slot 1
        // includes the app bar, tabs and error-retry layouts at slots 8, 9 and 10; the view pager
        // and pull-refresh views are found by id at slots 12 and 13.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"layout_filter_fab"}, new int[]{11}, new int[]{LayoutIds.layout_filter_fab});
        INCLUDES.setIncludes(1, new String[]{"appbar_classes_schedule", "layout_classes_tabs", "error_retry_layout"}, new int[]{8, 9, 10}, new int[]{LayoutIds.appbar_classes_schedule, LayoutIds.layout_classes_tabs, LayoutIds.error_retry_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ResourceIds.viewPager, 12);
        VIEWS_WITH_IDS.put(ResourceIds.pullRefresh, 13);
    }

    private final CoordinatorLayout coordinatorLayout;

    private final ConstraintLayout constraintLayout;

    private final ProgressBar progressBar;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll replaces it with the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    /**
     * Created once in the constructor; the number each listener is built with matches one case in
     * onItemClick.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    public ClassesScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private ClassesScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The field count of 4 matches the four local fields that onFieldChange dispatches. The
        // included bindings from slots 8 to 11 and the views from the other slots go to the
        // superclass, which exposes them as the fields used below.
        super(bindingComponent, root, 4, (BaseScreenBinding) bindings[10], (ProgressStateBinding) bindings[11], (ImageView) bindings[2], (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (PullRefreshLayout) bindings[13], (RadioPairBinding2) bindings[9], (View) bindings[5], (ClickBinding) bindings[8], (ViewPager2) bindings[12]);
        // Registering each included binding as contained makes this binding its parent, so a
        // rebind the child requests goes through this binding.
        setContainedBinding(errorRetry);
        setContainedBinding(toolbarLayout);
        headerImage.setTag((Object) null);
        recycler.setTag((Object) null);
        coordinatorLayout = ((CoordinatorLayout) bindings[0]);
        coordinatorLayout.setTag((Object) null);
        constraintLayout = ((ConstraintLayout) bindings[1]);
        constraintLayout.setTag((Object) null);
        progressBar = ((ProgressBar) bindings[7]);
        progressBar.setTag((Object) null);
        titleText.setTag((Object) null);
        subtitleText.setTag((Object) null);
        setContainedBinding(contentBinding);
        footer.setTag((Object) null);
        setContainedBinding(emptyBinding);
        setRootTag(root);
        // The listeners are built before invalidateAll, so the first full rebind finds them ready
        // to attach.
        clickListener2 = new ItemClickListener(this, 2);
        clickListener4 = new ItemClickListener(this, 4);
        clickListener3 = new ItemClickListener(this, 3);
        clickListener1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0, the data-binding id for a change to the whole object, counts. It sets bit 4
     * and returns true so a rebind is scheduled; any other field id returns false and changes
     * nothing.
     */
    private boolean onChangeTabState(BaseScreenBinding tabState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as above, marking bit 1 for the progress-state binding.
     */
    private boolean onChangeScheduleState(ProgressStateBinding scheduleState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, marking bit 8 for the radio-pair binding.
     */
    private boolean onChangeFooterState(RadioPairBinding2 footerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, marking bit 2 for the click binding.
     */
    private boolean onChangeHeaderState(ClickBinding headerState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }

        // A pending child also counts as pending work, so one check on this binding covers all
        // four contained bindings.
        if (emptyBinding.hasPendingBindings()) return true;
        if (contentBinding.hasPendingBindings()) return true;
        if (errorRetry.hasPendingBindings()) return true;
        if (toolbarLayout.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16384;
        }
        // The children keep their own dirty bits, so each must be invalidated as well for a full
        // refresh to reach their views.
        emptyBinding.invalidateAll();
        contentBinding.invalidateAll();
        errorRetry.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 each map to one included binding type and its dirty bit (1, 2, 4, 8);
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeScheduleState((ProgressStateBinding) object, fieldId);
            case 1:
                return onChangeHeaderState((ClickBinding) object, fieldId);
            case 2:
                return onChangeTabState((BaseScreenBinding) object, fieldId);
            case 3:
                return onChangeFooterState((RadioPairBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        synchronized (this) {
            // Bit 512 (0x200) makes executeBindings pass the index to the toolbar's setProgress.
            dirtyFlags |= 512;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public void setFilter(FilterListener filter) {
        this.filter = filter;
        synchronized (this) {
            // Bit 128 (0x80) makes executeBindings pass the listener to the toolbar's setModel.
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setSummary(ClassActions summary) {
        // onItemClick reads summary when a view is tapped, so the handler set last before the tap
        // is the one called.
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 4096;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        // The value goes into the empty field under bit 256 (0x100), which executeBindings turns
        // into the recycler's visibility.
        this.empty = loading;
        synchronized (this) {
            dirtyFlags |= 256;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean empty) {
        // The value goes into the loading field under bit 2048 (0x800), which drives the progress
        // bar's visibility.
        this.loading = empty;
        synchronized (this) {
            dirtyFlags |= 2048;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The value goes into the visible field under bit 1024 (0x400), which drives the subtitle
        // text's visibility.
        this.visible = expanded;
        synchronized (this) {
            dirtyFlags |= 1024;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        synchronized (this) {
            // Bit 8192 (0x2000) is matched by mask 0x6000, which sets the title text.
            dirtyFlags |= 8192;
        }
        notifyPropertyChanged(262);
        super.requestRebind();
    }

    @Override
    public void setItem(ScheduleTab item) {
        this.item = item;
        synchronized (this) {
            // Bit 64 (0x40) makes executeBindings forward the tab to contentBinding.setStatus.
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads summary fresh and does nothing while it is null, so clicks before
        // setSummary are dropped. Id 1 comes from the empty binding's click handler and calls
        // onSpotSelected, 2 from the header image (onClose), 3 from the subtitle text (onRefresh2)
        // and 4 from the error-retry binding (onError).
        switch (sourceId) {
            case 1:
                ClassActions summary = this.summary;
                boolean summaryJavaLangObjectNull = (summary) != (null);
                if (summaryJavaLangObjectNull) {

                    summary.onSpotSelected();
                }
                break;
            case 2:
                ClassActions summary1 = this.summary;
                boolean summaryJavaLangObjectNull1 = (summary1) != (null);
                if (summaryJavaLangObjectNull1) {

                    summary1.onClose();
                }
                break;
            case 3:
                ClassActions summary2 = this.summary;
                boolean summaryJavaLangObjectNull2 = (summary2) != (null);
                if (summaryJavaLangObjectNull2) {

                    summary2.onRefresh2();
                }
                break;
            case 4:
                ClassActions summary3 = this.summary;
                boolean summaryJavaLangObjectNull3 = (summary3) != (null);
                if (summaryJavaLangObjectNull3) {

                    summary3.onError();
                }
                break;
        }
    }

    public boolean isExpanded() {
        // Returns the field written by setVisible, not by setExpanded.
        return expanded;
    }

    @Override
    public void setVisible(boolean visible) {
        // The value goes into the expanded field under bit 16 (0x10), which drives the footer's
        // visibility and is what isExpanded returns.
        this.expanded = visible;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(326);
        super.requestRebind();
    }

    @Override
    public void setSorter(StudioListView sorter) {
        this.sorter = sorter;
        synchronized (this) {
            // Bit 32 (0x20) makes executeBindings forward the sorter to contentBinding.setMode.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts the raw value, so a wrong type throws ClassCastException and null for
        // an int or boolean variable throws NullPointerException on unboxing; unknown ids return
        // false.
        boolean variableSet = true;
        if (com.cyvator.BR.pageIndex == variableId) {
            setPageIndex((int) variable);
        } else if (com.cyvator.BR.filter == variableId) {
            setFilter((FilterListener) variable);
        } else if (com.cyvator.BR.summary == variableId) {
            setSummary((ClassActions) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.empty == variableId) {
            setEmpty((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.query == variableId) {
            setQuery((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((ScheduleTab) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.sorter == variableId) {
            setSorter((StudioListView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // rest of this method sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        StudioListView sorter = this.sorter;
        ScheduleTab item = this.item;
        FilterListener filter = this.filter;
        boolean empty = this.empty;
        int pageIndex = this.pageIndex;
        boolean visible = this.visible;
        boolean loading = this.loading;
        String query = this.query;
        // Each mask is one variable's bit plus 0x4000. Example: after setQuery alone the flags are
        // 0x2000; 0x2000 & 0x6000 is non-zero, so the title text is set, while every other mask
        // gives 0 and those views keep their values.
        long dirtyFlagsItem = dirtyFlags & 0x4040L;
        long dirtyFlagsExpanded = dirtyFlags & 0x4010L;
        long dirtyFlagsEmpty = dirtyFlags & 0x4100L;
        long dirtyFlagsSorter = dirtyFlags & 0x4020L;
        long dirtyFlagsVisible = dirtyFlags & 0x4400L;
        long dirtyFlagsPageIndex = dirtyFlags & 0x4200L;
        long dirtyFlagsLoading = dirtyFlags & 0x4800L;
        long dirtyFlagsFilter = dirtyFlags & 0x4080L;
        long dirtyFlagsQuery = dirtyFlags & 0x6000L;
        // click listeners are only wired on a full rebind
        if ((dirtyFlags & 0x4000L) != 0) {
            this.errorRetry.setClickListener(clickListener4);
            this.headerImage.setOnClickListener(clickListener2);
            this.subtitleText.setOnClickListener(clickListener3);
            this.emptyBinding.setClickHandler(clickListener1);
        }
        if (dirtyFlagsPageIndex != 0) {
            this.toolbarLayout.setProgress(pageIndex);
        }
        if (dirtyFlagsFilter != 0) {
            this.toolbarLayout.setModel(filter);
        }
        if (dirtyFlagsEmpty != 0) {
            this.recycler.setVisibility(VisibilityUtils.toVisibility(empty));
        }
        if (dirtyFlagsLoading != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if (dirtyFlagsQuery != 0) {
            TextViewBindingAdapter.setText(this.titleText, query);
        }
        if (dirtyFlagsVisible != 0) {
            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if (dirtyFlagsItem != 0) {
            this.contentBinding.setStatus(item);
        }
        if (dirtyFlagsSorter != 0) {
            this.contentBinding.setMode(sorter);
        }
        if (dirtyFlagsExpanded != 0) {
            this.footer.setVisibility(VisibilityUtils.toVisibility(expanded));
        }
        // The contained bindings run last, after this pass has handed them new values, so they
        // apply those values in the same pass.
        ViewDataBinding.executeBindingsOn(emptyBinding);
        ViewDataBinding.executeBindingsOn(contentBinding);
        ViewDataBinding.executeBindingsOn(errorRetry);
        ViewDataBinding.executeBindingsOn(toolbarLayout);
    }
}
