/*
 * Binds two radio buttons to a schedule tab selection and forwards taps to a list view object.
 * setStatus stores the tab and sets bit 0x2, setMode stores the target and sets bit 0x1, and
 * invalidateAll sets bit 0x8. executeBindings checks the button matching the current tab and
 * unchecks the other. On a full rebind it also attaches the two click listeners built in the
 * constructor. onItemClick switches on the ids given to those listeners and dispatches the
 * matching tab to the stored mode object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.booking2.ScheduleTab;
import app.booking2.StudioListView;
import app.callback.ItemClickListener;

public class RadioGroupBinding2 extends RadioPairBinding2 implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    private final LinearLayout container;
    /**
     * Created once in the constructor and never replaced; executeBindings attaches them to the
     * buttons only on a full rebind.
     */
    private final View.OnClickListener classesClickListener;
    private final View.OnClickListener instructorsClickListener;

    public RadioGroupBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int bindingParam) {
        return false;
    }

    @Override
    public void setStatus(@Nullable ScheduleTab status) {
        this.status = status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public void setMode(@Nullable StudioListView v) {
        this.mode = v;
        synchronized (this) {
            // Bit 0x1 appears in no mask in executeBindings, so a new mode changes no view;
            // onItemClick reads the field at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The cases match the ids 1 and 2 passed to the two ItemClickListener instances; any other
        // position does nothing.
        switch (position) {
            case 1: {
                StudioListView listView = mode;
                boolean hasModel = listView != null;
                // With no mode set, the tap dispatches nothing.
                if (hasModel) {
                    listView.dispatch(ScheduleTab.CLASSES);
                }
                break;
            }
            case 2: {
                StudioListView listView = mode;
                boolean hasModel = listView != null;
                if (hasModel) {
                    listView.dispatch(ScheduleTab.INSTRUCTORS);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.status == variableId) {
            setStatus((ScheduleTab) variable);
        } else if (com.cyvator.BR.mode == variableId) {
            setMode((StudioListView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ScheduleTab status;
        boolean isClassesSelected = false;
        boolean isInstructorsSelected = false;
        
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        status = this.status;
        // Mask 0xa covers setStatus (0x2) and a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0L) {
            isClassesSelected = (status == ScheduleTab.CLASSES);
            // A null status, or any tab other than these two, leaves both buttons unchecked; for
            // example, CLASSES gives true for the first option and false for the second.
            isInstructorsSelected = (status == ScheduleTab.INSTRUCTORS);
        }

        if ((dirtyFlags & 0xaL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstOption, isClassesSelected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondOption, isInstructorsSelected);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.firstOption.setOnClickListener(classesClickListener);
            this.secondOption.setOnClickListener(instructorsClickListener);
        }
    }

    private RadioGroupBinding2(@NonNull DataBindingComponent component, @NonNull View root, 
            @NonNull Object[] bindings) {
        // Slot 0 is the container, and slots 1 and 2 are the first and second radio buttons.
        super(component, root, 0, 
            (RadioButton) bindings[1], 
            (RadioButton) bindings[2]);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // The listeners are created after setRootTag(root) and before invalidateAll(). The first executeBindings() pass triggered
        // from invalidateAll() then finds them non-null.
        this.instructorsClickListener = new ItemClickListener(this, 2);
        this.classesClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
