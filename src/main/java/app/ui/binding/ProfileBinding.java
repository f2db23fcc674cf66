/*
 * Binds a layout that has no variables. It maps 16 views by id into 17 slots and passes them to
 * ProfileHeaderBinding, so every update method does nothing beyond clearing dirtyFlags.
 * invalidateAll and the constructor still schedule a pass, and that pass only resets the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

import app.res.ResourceIds;

public class ProfileBinding extends ProfileHeaderBinding {
    /**
     * With null, mapBindings handles no include tags. Every slot except the root comes from
     * SPARSE_VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no change is ever accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variable ids, so this always reports false and stores nothing.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags under the lock, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    static {
        // Maps each view id to slots 1 through 16. Slot 0 is the root, which the constructor casts
        // to ConstraintLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(ResourceIds.btn_profile_status, 1);
        SPARSE_VIEW_IDS.put(ResourceIds.cutout_inactive_label, 2);
        SPARSE_VIEW_IDS.put(ResourceIds.img_crop_logo, 3);
        SPARSE_VIEW_IDS.put(ResourceIds.btn_add_freebie, 4);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_inactive, 5);
        SPARSE_VIEW_IDS.put(ResourceIds.yellow_background, 6);
        SPARSE_VIEW_IDS.put(ResourceIds.img_stamp_title, 7);
        SPARSE_VIEW_IDS.put(ResourceIds.img_stamp_bg, 8);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_stay_group, 9);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_stamp_day_label, 10);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_stamp_day_val, 11);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_cropping_unavailable, 12);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_cropping_updated, 13);
        SPARSE_VIEW_IDS.put(ResourceIds.cutout_reopen_date, 14);
        SPARSE_VIEW_IDS.put(ResourceIds.txt_reopen_date, 15);
        SPARSE_VIEW_IDS.put(ResourceIds.cutout_reopen_stamp_group, 16);
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1, mapped from btn_profile_status, is wrapped by SliderBinding.bind when the view
        // exists and passed as null when it doesn't. The other slots are passed through as cast.
        super(bindingComponent, view, 0, (TextView) bindings[8], (TextView) bindings[11], (Button) bindings[12], (TextView) bindings[4], bindings[1] != null ? SliderBinding.bind((View) bindings[1]) : null, (View) bindings[14], (TextView) bindings[10], (TextView) bindings[7], (ImageView) bindings[3], (CommonImageView) bindings[9], (View) bindings[2], (View) bindings[6], (Group) bindings[16], (TextView) bindings[5], (Group) bindings[15], (Barrier) bindings[13], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
