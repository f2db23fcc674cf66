/*
 * Binds three radio buttons in a LinearLayout to a RewardsTab selection and a RewardsTabListener.
 * setOption and setMode store their values in superclass fields and mark bits 0x2 and 0x1.
 * executeBindings recomputes which button is checked when the option bit or the full-rebind bit
 * 0x4 is dirty, and attaches click listeners only on a full rebind. Each button's listener reports
 * its tab to the current mode through onItemClick; this binding changes checked states only
 * through setOption.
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

import app.callback.ItemClickListener;
import app.rewards2.RewardsTab;
import app.rewards2.RewardsTabListener;

public class RewardsTabsBinding extends RadioGroupBinding
        implements ItemClickListener.OnItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // click listeners
    @NonNull
    private final View.OnClickListener pointsClickListener;
    @NonNull
    private final View.OnClickListener fendeTraClickListener;
    @NonNull
    private final View.OnClickListener rewardsClickListener;
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public RewardsTabsBinding(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setOption(@Nullable final RewardsTab option) {
        selectedOption = option;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public void setMode(@Nullable final RewardsTabListener mode) {
        selectedMode = mode;
        synchronized (this) {
            // mode has no branch in executeBindings because it is read when a click arrives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int source,
                                  @NonNull final View view) {
        // Source ids come from the constructor: 1 is firstRadio and CLASS_POINTS, 2 is secondRadio
        // and POINTS, 3 is thirdRadio and REWARDS. With no mode set, a click does nothing here.
        switch (source) {
            case 1:
                final RewardsTabListener mode1 = selectedMode;
                if (mode1 != null) {
                    mode1.onTabChanged(RewardsTab.CLASS_POINTS);
                }
                break;
            case 2:
                final RewardsTabListener mode2 = selectedMode;
                if (mode2 != null) {
                    mode2.onTabChanged(RewardsTab.POINTS);
                }
                break;
            case 3:
                final RewardsTabListener mode3 = selectedMode;
                if (mode3 != null) {
                    mode3.onTabChanged(RewardsTab.REWARDS);
                }
                break;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.option == variableId) {
            setOption((RewardsTab) variable);
        } else if (com.cyvator.BR.mode == variableId) {
            setMode((RewardsTabListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean firstBoolean = false;
        boolean secondBoolean = false;
        boolean thirdBoolean = false;
        final RewardsTab option = selectedOption;

        // Example: setOption(POINTS) leaves 0x2, which matches 0x6 and gives false, true, false
        // for the three buttons. A null option leaves all three unchecked.
        if ((dirtyFlags & 0x6L) != 0) {
            firstBoolean = option == RewardsTab.CLASS_POINTS;
            secondBoolean = option == RewardsTab.POINTS;
            thirdBoolean = option == RewardsTab.REWARDS;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(firstRadio, firstBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(secondRadio, secondBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(thirdRadio, thirdBoolean);
        }
        // Continuing the example, 0x2 does not match 0x4, so an option change does not re-attach
        // the listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            firstRadio.setOnClickListener(fendeTraClickListener);
            secondRadio.setOnClickListener(pointsClickListener);
            thirdRadio.setOnClickListener(rewardsClickListener);
        }
    }

    private RewardsTabsBinding(@NonNull final DataBindingComponent component,
                               @NonNull final View root,
                               @Nullable final Object[] objects) {
        // Slot 0 is the root LinearLayout, and slots 1 to 3 are the first, second and third radio
        // passed to the superclass.
        super(component,
                root,
                0,
                (RadioButton)objects[1],
                (RadioButton)objects[2],
                (RadioButton)objects[3]);
        firstRadio.setTag(null);
        rootLayout = (LinearLayout)objects[0];
        rootLayout.setTag(null);
        secondRadio.setTag(null);
        thirdRadio.setTag(null);
        setRootTag(root);
        // The listener field names do not follow the source ids: fendeTraClickListener carries
        // source 1 and goes on firstRadio, and pointsClickListener carries source 2 and goes on
        // secondRadio.
        pointsClickListener = new ItemClickListener(this, 2);
        fendeTraClickListener = new ItemClickListener(this, 1);
        rewardsClickListener = new ItemClickListener(this, 3);
        // Runs after the three listener fields are assigned, so the first rebind can attach them.
        invalidateAll();
    }
}
