/*
 * Binds a screen to a selected flag, a RewardsTab item, a RewardsTabListener category and an
 * ActionCallback. The screen has an icon, a title, a ViewPager2 and an included tab header typed
 * as RadioGroupBinding. The header is a contained binding at local field 0, so this binding's
 * pending check, invalidation and execution all include it. executeBindings passes item and
 * category down to the header, shows the header only when selected is true, and ends by running
 * the header's bindings. Clicking the icon calls the ActionCallback held at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.rewards2.RewardsTab;
import app.rewards2.RewardsTabListener;
import app.rewards3.ActionCallback;

public class PointsPagerBinding extends PickerBinding implements ItemClickListener.OnItemClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickListener;
    // views
    private final ConstraintLayout rootLayout;
    /**
     * The bits are 1 header changed, 2 details, 4 category, 8 item, 16 selected and 32 full
     * rebind.
     */
    private long dirtyFlags;

    static {
        // The five binding slots are filled as follows: the include under root slot 0 fills slot 2
        // with the layout_class_points_tabs binding, and slots 3 and 4 come from the ids below.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"layout_class_points_tabs"}, new int[]{2}, new int[]{LayoutIds.layout_class_points_tabs});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.pointsTitle, 3);
        viewsWithIds.put(ResourceIds.pointsPager, 4);
    }

    public PointsPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private PointsPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, 2 the header, 3 the title and 4 the pager. The 1 passed up reserves
        // local field 0 for the header.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (RadioGroupBinding) bindings[2], (TextView) bindings[3], (ViewPager2) bindings[4]);
        // initialize
        dirtyFlags = -1;
        icon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers the header as local field 0, so its changes arrive in onFieldChange.
        setContainedBinding(header);
        setRootTag(root);
        // onItemClick has a single action and does not look at this source id.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock and the header's outside it, so
        // pending work in the header keeps this binding pending too.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        // The header is invalidated as well, because this binding's bits do not cover the header's
        // views.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTabsBinding((RadioGroupBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabsBinding(RadioGroupBinding tabsBinding, int fieldId) {
        // Only a whole-header change (field id 0) marks bit 1. No mask tests that bit, but it
        // keeps hasPendingBindings true until the next pass, which always runs the header's
        // bindings at its end.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetails(ActionCallback details) {
        mDetails = details;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setItem(RewardsTab item) {
        mItem = item;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        mSelected = selected;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(328);
        super.requestRebind();
    }

    @Override
    public void setCategory(RewardsTabListener category) {
        mCategory = category;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Ignores the position and calls c on the current details, doing nothing when details is
        // null.
        ActionCallback details = mDetails;
        boolean detailsJavaLangObjectNull = (details != null);
        if (detailsJavaLangObjectNull) {
            details.c();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.details == variableId) {
            setDetails((ActionCallback) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((RewardsTab) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.cyvator.BR.category == variableId) {
            setCategory((RewardsTabListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so values set during this pass stay pending for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RewardsTabListener category = this.mCategory;
        RewardsTab item = this.mItem;

        Boolean selected = this.mSelected;
        boolean selectedBooleanParseBooleanselectedBooleanGetValueIsTrue = false;
        int visibility = 0;

        // 48 is selected (16) or full rebind (32). safeUnbox turns a null Boolean into false, so
        // until setSelected passes true the header is GONE.
        if ((dirtyFlags & 48) != 0) {
            selectedBooleanParseBooleanselectedBooleanGetValueIsTrue =
                    androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 48) != 0) {

                dirtyFlags |= selectedBooleanParseBooleanselectedBooleanGetValueIsTrue
                        ?
                        128
                        :
                        64;
            }


            visibility = selectedBooleanParseBooleanselectedBooleanGetValueIsTrue
                    ?
                    View.VISIBLE
                    :
                    View.GONE;
        }

        if ((dirtyFlags & 32) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 48) != 0) {
            this.header.getRoot().setVisibility(visibility);
        }

        // 40 is item (8) or full rebind; 36 below is category (4) or full rebind.
        if ((dirtyFlags & 40) != 0) {

            this.header.setOption(item);
        }

        if ((dirtyFlags & 36) != 0) {

            this.header.setMode(category);
        }
        // Runs on every pass after item and category have been pushed, so the header applies them
        // in the same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.header);
    }

}
