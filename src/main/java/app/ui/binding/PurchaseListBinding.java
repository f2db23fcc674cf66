/*
 * Drives a list screen with an included header binding and an included toolbar binding through
 * data binding. Setters store a value, raise a bit in mDirtyFlags under the object lock and
 * request a rebind; executeBindings takes and clears the bits, pushes values into the list, a
 * progress bar and the two included bindings, then runs their pending bindings. invalidateAll and
 * hasPendingBindings cascade to both included bindings, and the single click callback asks the
 * page counter to refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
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
import app.res.StringIds;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import ui.binding.VisibilityUtils;

public class PurchaseListBinding extends SearchListBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Seven binding slots; slots 1 and 3 are containers that each hold one included layout, whose
     * bindings fill slots 5 and 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] {"layout_greeting_appbar"}, new int[] {5},
                new int[] {LayoutIds.layout_greeting_appbar});
        sIncludes.setIncludes(3, new String[] {"layout_empty_purchases"}, new int[] {6},
                new int[] {LayoutIds.layout_empty_purchases});
        sViewsWithIds = null;
    }
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final ToolbarBinding header;

    @Nullable
    private final OnClickListener mCallback9;

    public PurchaseListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PurchaseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, handled as slot 0 in onFieldChange; the parent gets the
        // coordinator from slot 1, the included binding from slot 6 and the list from slot 2.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[1]
            , (ConfirmBinding) bindings[6]
            , (RecyclerView) bindings[2]
            );
        // Slots don't follow the field suffixes: the progress bar comes from slot 4 and
        // mboundView2 from slot 3.
        this.mboundView1 = (ProgressBar) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[3];
        this.mboundView2.setTag(null);
        // Registering each included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbarBinding);
        this.header = (ToolbarBinding) bindings[5];
        setContainedBinding(this.header);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback9 = new ItemClickListener(this, 1);
        // Must follow the assignments above, because invalidateAll calls into header and
        // toolbarBinding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts too, since executeBindings ends by
        // running theirs.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit 0x80 is set; every mask in executeBindings includes it, so
            // all branches run on the next pass.
            mDirtyFlags = 0x80L;
        }
        header.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ConfirmBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ConfirmBinding item, int fieldId) {
        // Only a change reported with field id 0 raises bit 0x1; returning true reports that this
        // binding became dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSearchText(@Nullable String searchText) {
        this.searchText = searchText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setPageCounter(@Nullable AppBaseCallbacks pageCounter) {
        this.pageCounter = pageCounter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setHasFilter(boolean hasFilter) {
        // The value is stored in showProgress under bit 0x8, so in executeBindings it sets the
        // toolbar's confirmed state and, negated, the list's visibility.
        this.showProgress = hasFilter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    @Override
    public void setShowError(boolean showError) {
        // Stored in hasFilter under bit 0x40, which executeBindings turns into the progress bar's
        // visibility.
        this.hasFilter = showError;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setShowProgress(boolean showProgress) {
        // Stored in showError under bit 0x4, which executeBindings negates and passes to
        // setCancelled.
        this.showError = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // pageCounter != null
        boolean pageCounterJavaLangObjectNull = false;
        // pageCounter
        Refreshable pageCounter = this.pageCounter;


        // Only one callback exists, so sourceId is not inspected; the counter is read at click
        // time and a null counter makes the click a no-op.
        pageCounterJavaLangObjectNull = (pageCounter) != (null);
        if (pageCounterJavaLangObjectNull) {


            pageCounter.onRefresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The boolean casts unbox, so null for a boolean variable throws NullPointerException and
        // another type throws ClassCastException; unknown ids return false.
        if (com.cyvator.BR.searchText == variableId) {
            setSearchText((String) variable);
        } else if (com.cyvator.BR.pageCounter == variableId) {
            setPageCounter((AppBaseCallbacks) variable);
        } else if (com.cyvator.BR.hasFilter == variableId) {
            setHasFilter((boolean) variable);
        } else if (com.cyvator.BR.showEmpty == variableId) {
            setShowEmpty((boolean) variable);
        } else if (com.cyvator.BR.showError == variableId) {
            setShowError((boolean) variable);
        } else if (com.cyvator.BR.showProgress == variableId) {
            setShowProgress((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits under the lock lets a setter that runs during this pass mark its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = this.showError;
        boolean showProgress = this.showProgress;
        String searchText = this.searchText;
        boolean hasFilter = this.hasFilter;
        boolean isshowErrorfalse = false;
        boolean isshowProgressfalse = false;

        // Negations are computed only when their branch runs; e.g. showError true with bit 0x4 set
        // gives isshowErrorfalse false, so setCancelled(false) follows.
        if ((dirtyFlags & 0x84L) != 0) {
                // showError == false
                isshowErrorfalse = showError == false;
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // showProgress == false
                isshowProgressfalse = showProgress == false;
        }
        // 0x88 joins the showProgress bit with the full-refresh bit; the toolbar gets the raw
        // value and the list gets toVisibility of its negation.
        if ((dirtyFlags & 0x88L) != 0) {

            this.toolbarBinding.setConfirmed(showProgress);
            this.recyclerView.setVisibility(VisibilityUtils.toVisibility(isshowProgressfalse));
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.toolbarBinding.setCancelled(isshowErrorfalse);
        }
        // Only on a full refresh: no setter raises 0x80, so the header's click callback and its
        // footer text from string resources are set once per invalidation.
        if ((dirtyFlags & 0x80L) != 0) {

            this.header.setClickListener(mCallback9);
            this.header.setFooter(getRoot().getResources().getString(StringIds.components_no_list_results));
        }
        // 0x90 is the searchText bit 0x10 plus full refresh; the text becomes the header's title.
        if ((dirtyFlags & 0x90L) != 0) {

            this.header.setTitle(searchText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(hasFilter));
        }
        // Runs the included bindings after new values were pushed into them, so their views
        // reflect this pass.
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): confirm
        flag 1 (0x2L): pageCounter
        flag 2 (0x4L): showError
        flag 3 (0x8L): showProgress
        flag 4 (0x10L): searchText
        flag 6 (0x40L): hasFilter
        flag 7 (0x80L): null
    flag mapping end*/
}
