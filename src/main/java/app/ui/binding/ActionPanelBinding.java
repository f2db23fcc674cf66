/*
 * Binds a rating view model and a boolean flag to a panel whose primary button and counter text
 * send clicks back into the view model. Each setter stores a value, sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views tied to them. Clicks come from two ItemClickListener instances carrying ids 1 and 2, and
 * onItemClick uses the id to pick the view-model call. A DataBindingComponent is required because
 * binding the flag goes through its app adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ItemClickListener;
import app.rating.ClassRatingView;
import app.res.ResourceIds;
import ui.binding.ScreenViewModel;

public class ActionPanelBinding extends PagerScreenBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickCallbackTwo;
    private final View.OnClickListener clickCallbackOne;
    /**
     * Pending-change bits: 0x1 is the view model, 0x2 the selected flag and 0x8 a full invalidate.
     * The masks in executeBindings all include 0x8, so a full invalidate refreshes every bound
     * view.
     */
    private long mDirtyFlags;

    public ActionPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8L is the full-rebind bit, and replacing the whole value is enough because every
            // mask tests it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ClassRatingView classRatingView) {
        // The view model drives no view, and no mask includes bit 0x1, so this bit alone updates
        // nothing. The view model is read only when a click arrives.
        this.viewModel = classRatingView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        // Id 1 comes from the counter text listener and id 2 from the primary button listener, as
        // wired in executeBindings. With a null view model the click does nothing.
        switch (i) {
            case 1: {
                ClassRatingView viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showEmptyState();
                }
                break;
            }
            case 2: {
                ClassRatingView viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showReviews();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((ClassRatingView) variable);
        } else if (com.cyvator.BR.enabledFlag == variableId) {
            setEnabledFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean selected = this.selectedFlag;
        Boolean enabled = this.enabledFlag;
        // Example: after setEnabledFlag(true) the bits are 0x2, and 0x2 & 0xa is non-zero, so the
        // button is enabled. A null Boolean unboxes to false through safeUnbox.
        boolean buttonEnabled = (0xaL & dirtyFlags) != 0L ? ViewDataBinding.safeUnbox(selected) : false;
        boolean flag = (0xcL & dirtyFlags) != 0L ? ViewDataBinding.safeUnbox(enabled) : false;
        if ((0xaL & dirtyFlags) != 0L)
            this.primaryButton.setEnabled(buttonEnabled);
        // Listeners are attached only on a full invalidate, since they never change after
        // construction.
        if ((0x8L & dirtyFlags) != 0L) {
            this.primaryButton.setOnClickListener(this.clickCallbackTwo);
            this.counterText.setOnClickListener(this.clickCallbackOne);
        }
        if ((0xcL & dirtyFlags) != 0L)
            this.mBindingComponent.getAppBindingAdapters().bindFlag(this.primaryButton, flag);
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (Button) objects[2], (ImageView) objects[6], (TextView) objects[10], (ConstraintLayout) objects[0], (View) objects[4], (ConstraintLayout) objects[5], (TextView) objects[8], (TextView) objects[7], (TextView) objects[11], (TextView) objects[1], (TextView) objects[3], (ViewPager2) objects[9]);
        // Starting at -1 marks everything dirty; invalidateAll below then narrows the value to the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // This fails at construction if no binding component was supplied, rather than later when
        // executeBindings calls mBindingComponent.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.primaryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.counterText.setTag(null);
        setRootTag(view);
        this.clickCallbackTwo = new ItemClickListener(this, 2);
        this.clickCallbackOne = new ItemClickListener(this, 1);
        invalidateAll();
    }

    static {
        // Views with ids go to array slots 3 to 11. Slots 0 to 2 come from binding tags, which the
        // constructor clears after capturing them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.cartToolbar, 3);
        sViewsWithIds.put(ResourceIds.dividerView, 4);
        sViewsWithIds.put(ResourceIds.headerLayout, 5);
        sViewsWithIds.put(ResourceIds.headerImage, 6);
        sViewsWithIds.put(ResourceIds.titleLabel, 7);
        sViewsWithIds.put(ResourceIds.subtitleLabel, 8);
        sViewsWithIds.put(ResourceIds.viewPager, 9);
        sViewsWithIds.put(ResourceIds.captionLabel, 10);
        sViewsWithIds.put(ResourceIds.footerLabel, 11);
    }
}
