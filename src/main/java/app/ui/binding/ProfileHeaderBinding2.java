/*
 * Binds a layout that has no variables. mapBindings finds nine views, eight of them through the
 * viewIds table, and the constructor hands them to CommonImageBinding. setVariable rejects every
 * id, and executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

import com.cyvator.R;

public class ProfileHeaderBinding2 extends CommonImageBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps eight view ids to slots 1 to 8; slot 0 comes from the binding tags.
     */
    private static final SparseIntArray viewIds;
    private long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.camera_preview, 1);
        viewIds.put(R.id.title_bar_txt, 2);
        viewIds.put(R.id.camera_capture_button, 3);
        viewIds.put(R.id.menu, 4);
        viewIds.put(R.id.facing_switch, 5);
        viewIds.put(R.id.image_capture_button, 6);
        viewIds.put(R.id.image_camera_bar, 7);
        viewIds.put(R.id.camera_aspect_ratio, 8);
    }

    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    private ProfileHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is wrapped in a SliderBinding when that view exists; when mapBindings leaves the
        // slot null, null is passed instead of calling bind.
        super(bindingComponent, view, 0, (TextView) bindings[3], (Button) bindings[5], bindings[1] != null ? SliderBinding.bind((View) bindings[1]) : null, (View) bindings[6], (TextView) bindings[2], (CommonImageView) bindings[4], (Group) bindings[8], (Group) bindings[7], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.dbForm.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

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
            // A single bit that marks the first bind as pending until executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Always false, since this layout has no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
