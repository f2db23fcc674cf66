/*
 * Binds a coordinator root that holds a text label and two lists, showing or hiding them from two
 * flags. setExpanded stores its value in the selected field under bit 1, setSelected stores into
 * the expanded field under bit 2, and bit 4 marks a full rebind. executeBindings applies only the
 * blocks whose mask matches the bits it took, using adapters from the binding component.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ScreenViewModel;

public class TwoListBinding extends ScheduleBaseBinding {
    private static final IncludedLayouts emptyIncludes = null;
    private static final SparseIntArray emptyViewIds = null;
    private long dirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public TwoListBinding(DataBindingComponent bindingComponent, View view) {
        // There is no id map; all four slots come from binding tags, and slot 0 is the coordinator
        // root itself.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, emptyIncludes, emptyViewIds));
    }

    private TwoListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CoordinatorLayout) bindings[0], (TextView) bindings[3], (RecyclerView) bindings[2], (RecyclerView) bindings[1]);
        // Fails at construction when no binding component is supplied, because executeBindings
        // calls getAppBindingAdapters() on it.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.coordinator.setTag(null);
        this.label.setTag(null);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setExpanded(boolean z) {
        this.selected = z;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean z) {
        this.expanded = z;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z = false;
        int i = 0;
        int i2;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean z2 = this.selected;
        boolean z3 = this.expanded;
        // Mask 5 is bit 1 plus the full-rebind bit. Example: setExpanded(true) alone gives j = 1,
        // so z is false, the label gets bindVisible(false) and primaryList gets 8 (View.GONE).
        // With false, z is true and primaryList gets 0 (View.VISIBLE).
        long j2 = j & 5;
        if (j2 != 0) {
            z = !z2;
            if (j2 != 0) {
                j |= z ? 16 : 8;
            }
            i2 = z ? 0 : 8;
        } else {
            i2 = 0;
        }
        // Mask 6 is bit 2 plus the full-rebind bit; a true expanded field gives secondaryList 0
        // and false gives 8.
        long j3 = j & 6;
        if (j3 != 0) {
            if (j3 != 0) {
                j |= z3 ? 64 : 32;
            }
            i = z3 ? 0 : 8;
        }
        // The coordinator's edge flags are fixed values, so they are applied only on a full
        // rebind.
        if ((j & 4) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.coordinator, false, true, false, false, false);
        }
        if ((j & 5) != 0) {
            this.mBindingComponent.getAppBindingAdapters().bindVisible(this.label, z);
            this.primaryList.setVisibility(i2);
        }
        if ((j & 6) != 0) {
            this.secondaryList.setVisibility(i);
        }
    }
}
