/*
 * Binds a LinearLayout that includes seven copies of the item_date_picker_cell layout, each with
 * its own child binding held in the inherited stat fields. The row has no variables of its own,
 * and its work is to keep the seven children in step with it. It watches seven observed slots, one
 * per cell, and turns a whole-object change in slot n into dirty bit 1 << n. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to all seven children, so a refresh of the
 * row refreshes every cell.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public class DatePickerWeekBinding extends StatsRowBinding {
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Bits 1 to 64 record a change in observed slots 0 to 6, and bit 128 is set by invalidateAll.
     */
    private long mDirtyFlags;
    private static final SparseIntArray viewsWithIds;

    static {
        // The eight entries match the eight binding slots: the root at index 0 and the seven
        // included cells.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(8);
        includes = layouts;
        // All seven includes hang under the root view at index 0 and land in binding slots 1 to 7
        // in order, which is the order the private constructor passes them to the superclass.
        layouts.setIncludes(0, new String[]{"item_date_picker_cell", "item_date_picker_cell", "item_date_picker_cell", "item_date_picker_cell", "item_date_picker_cell", "item_date_picker_cell", "item_date_picker_cell"}, new int[]{1, 2, 3, 4, 5, 6, 7}, new int[]{LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell, LayoutIds.item_date_picker_cell});
        viewsWithIds = null;
    }

    public DatePickerWeekBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an eight-slot array using the include table above; viewsWithIds is
        // null because no view is looked up by id alone.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private boolean onChangeCell4(TextPairBinding2 cell, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false, so no bit is set and no
        // rebind follows, and the six sibling handlers differ only in the bit they set.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 4 maps to bit 16, which is 1 << 4.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCell3(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCell2(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCell1(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeCell0(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCell6(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeCell5(TextPairBinding2 cell, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if any cell still has work, even when its own mask is zero.
        if (this.firstStat.hasPendingBindings() || this.secondStat.hasPendingBindings() || this.thirdStat.hasPendingBindings() || this.fourthStat.hasPendingBindings() || this.fifthStat.hasPendingBindings() || this.sixthStat.hasPendingBindings() || this.seventhStat.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, then invalidates each cell so that every child also
            // reapplies all of its own values.
            this.mDirtyFlags = 128L;
        }
        this.firstStat.invalidateAll();
        this.secondStat.invalidateAll();
        this.thirdStat.invalidateAll();
        this.fourthStat.invalidateAll();
        this.fifthStat.invalidateAll();
        this.sixthStat.invalidateAll();
        this.seventhStat.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the cell slot from 0 to 6, and ids outside that range report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeCell0((TextPairBinding2) object, fieldId);
            case 1:
                return onChangeCell1((TextPairBinding2) object, fieldId);
            case 2:
                return onChangeCell2((TextPairBinding2) object, fieldId);
            case 3:
                return onChangeCell3((TextPairBinding2) object, fieldId);
            case 4:
                return onChangeCell4((TextPairBinding2) object, fieldId);
            case 5:
                return onChangeCell5((TextPairBinding2) object, fieldId);
            case 6:
                return onChangeCell6((TextPairBinding2) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The row declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared without being read, so every pass re-executes all seven cells
            // whichever bit was set.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.firstStat);
        ViewDataBinding.executeBindingsOn(this.secondStat);
        ViewDataBinding.executeBindingsOn(this.thirdStat);
        ViewDataBinding.executeBindingsOn(this.fourthStat);
        ViewDataBinding.executeBindingsOn(this.fifthStat);
        ViewDataBinding.executeBindingsOn(this.sixthStat);
        ViewDataBinding.executeBindingsOn(this.seventhStat);
    }

    private DatePickerWeekBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 matches the seven observed slots handled by onFieldChange. Binding slots 1 to 7
        // map to the stat fields in order, with the root LinearLayout passed last.
        super(bindingComponent, view, 7, (TextPairBinding2) bindings[1], (TextPairBinding2) bindings[2], (TextPairBinding2) bindings[3], (TextPairBinding2) bindings[4], (TextPairBinding2) bindings[5], (TextPairBinding2) bindings[6], (TextPairBinding2) bindings[7], (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Registers each included cell binding as contained by this row binding.
        setContainedBinding(this.firstStat);
        setContainedBinding(this.secondStat);
        setContainedBinding(this.thirdStat);
        setContainedBinding(this.fourthStat);
        setContainedBinding(this.fifthStat);
        setContainedBinding(this.sixthStat);
        setContainedBinding(this.seventhStat);
        // Clears the tag that mapBindings used to find the root container.
        this.statsContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
