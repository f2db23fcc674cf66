/*
 * Binds a list screen that includes an app bar layout and an error-retry layout. It passes two
 * variables down to the app bar and routes the retry click to listModel. Setters and change
 * callbacks set dirty bits, and executeBindings applies the changed ones. It then runs both
 * included bindings in the same pass, so their views are current too. Change notices for local
 * field 0 are treated as coming from the error-retry binding, and those for field 1 as coming from
 * the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import ui.binding.ScreenViewModel;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.actions.NumberPickerCallbacks;
import app.model4.CountViewModel;

public class RecyclerScreenBinding2 extends ListScreenBinding8  implements ItemClickListener.OnItemClickListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view (index 0) includes two layouts, stored in binding slots 1 and 2. The list
        // is found by id and put in slot 3, which is why mapBindings is given 4 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"layout_activity_appbar", "error_retry_layout"}
            , new int[] {1, 2}
            , new int[] {LayoutIds.layout_activity_appbar, LayoutIds.error_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.listRecycler, 3);
    }

    // views
    @NonNull
    private final CollapsingAppBarBinding activityAppbar;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty bits: 0x1 headerBinding, 0x2 model, 0x4 listModel, 0x8 everything
    private long mDirtyFlags = -1L;
    public RecyclerScreenBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }private RecyclerScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots, matching onFieldChange: 0 for the error-retry binding and
        // 1 for the model.
        super(bindingComponent, root, 2
        , (CoordinatorLayout) bindings[0]
        , (BaseScreenBinding) bindings[2]
        , (RecyclerView) bindings[3]
        );
        // executeBindings calls mBindingComponent, so a missing binding component is reported here
        // at construction rather than on the first bind.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.rootLayout.setTag(null);
        // Both included bindings are registered as children of this one; their values are pushed
        // and their passes run from executeBindings below.
        setContainedBinding(headerBinding);
        this.activityAppbar = (CollapsingAppBarBinding) bindings[1];
        setContainedBinding(activityAppbar);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding also counts, because this binding runs
        // theirs.
        if (activityAppbar.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind redraws the whole screen.
        activityAppbar.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    // value setters
    @Override
    public void setListModel(@Nullable NumberPickerCallbacks listModel) {
        this.listModel = listModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable CountViewModel model) {
        // This moves observation to the new model in slot 1, so its notices arrive in
        // onChangeViewModel. Passing null stops observing the old model.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorRetry((BaseScreenBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((CountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorRetry(BaseScreenBinding errorRetry, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is acted on: it marks bit 0x1 and returns true. Other field ids
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }
    private boolean onChangeViewModel(CountViewModel model0, int fieldId) {
        switch (fieldId) {
            // A field-id-0 notice from the model marks bit 0x2, so the model is handed to the app
            // bar again on the next pass.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.listModel == variableId) {
            setListModel((NumberPickerCallbacks) variable);
        } else if (com.cyvator.BR.model == variableId) {
            setModel((CountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberPickerCallbacks listModel = this.listModel;
        CountViewModel listViewModel = this.model;
        // 0x8 is set only by invalidateAll. The edge flags, the retry listener and the retry
        // subtitle are therefore applied once per full rebind, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.rootLayout, true, true, false, false, false);
            this.headerBinding.setClickListener(mCallback1);
            this.headerBinding.setSubtitle(getRoot().getResources().getString(StringIds.errorRetryMessage));
        }
        // 0xa is the model bit (0x2) or a full pass, so a new or changed model is passed to the
        // app bar's header. The 0xc check below does the same for listModel (0x4).
        if ((dirtyFlags & 0xaL) != 0) {
            this.activityAppbar.setHeader(listViewModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.activityAppbar.setModel(listModel);
        }
        // The children apply their pending changes now, after the new values were handed to them,
        // rather than waiting for a later pass.
        ViewDataBinding.executeBindingsOn(activityAppbar);
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // listModel is read when the click happens, so a value set later still receives clicks.
        // With none set, the click does nothing.
        NumberPickerCallbacks listModel = this.listModel;
        if (listModel != null) {
            listModel.onRetryClick();
        }
    }
}
