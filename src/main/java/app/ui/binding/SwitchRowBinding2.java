/*
 * Binds a switch row to a MetricsObservable toggle model and an ActionListener state model. The
 * toggle model is registered as the single observed object, so its property changes arrive through
 * onFieldChange and set one dirty bit each. Setters and invalidateAll also set bits, and
 * executeBindings re-reads only the getters whose masks match before it updates the switch,
 * progress bar, texts and visibility. User toggles flow back, inverted, through checkedListener
 * into setMetricsChecked, and clicks on the action button go through onItemClick to the state
 * model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import app.fragments.ActionListener;
import app.fragments.MetricsObservable;

public class SwitchRowBinding2 
extends SwitchBindingBase 
implements ItemClickListener.OnItemClickListener{
    /**
     * Inverse binding: when the user flips the switch, the new state is written back to the toggle
     * model. Example: metricsChecked true shows the switch off; turning it on reads isChecked true
     * and stores false. If there is no toggle model, the change is dropped.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // the switch shows the inverse of metricsChecked
            boolean newValue = toggle.isChecked();
            MetricsObservable data = toggleModel;
            newValue = !newValue;
            if (data != null) {
                data.setMetricsChecked(newValue);
            }
        }
    };

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null because every view in the eight slots is found through the layout's binding tags; none
     * is found by resource id.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final Button actionButton;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    // pending change bits
    private long dirtyFlags = -1L;
    /**
     * Maps the layout into eight slots; the private constructor then casts each slot.
     */
    public SwitchRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    /**
     * Local field count 1 reserves observer slot 0, which setToggleModel fills through
     * updateRegistration. Slot 3 goes to the base class as the toggle, and the other slots are
     * kept here as private views.
     */
    private SwitchRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Switch) bindings[3] //toggle

        );
        // Fails early without a binding component, because executeBindings calls
        // getAppBindingAdapters on it.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.toggle.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        setRootTag(root);
        // The single click listener carries index 1, and onItemClick does not look at the index,
        // so every click it relays reaches the state model.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask, so a full pass re-reads all values; it is also the only case
            // in which the switch's inverse listener and the button's click listener are attached.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Slot 0, the toggle model, is the only registered observable; changes reported for any other
     * slot are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
                case 0 :
                    return onChangeViewModel_((MetricsObservable) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its own bit and returns true, so the library schedules a
     * rebind. Id 0 sets 0x1, which every mask includes, so a change to the whole object refreshes
     * everything. Unknown ids return false and trigger nothing.
     */
    private boolean onChangeViewModel_(MetricsObservable viewModel, int fieldId) {
        switch (fieldId) {
                case 0: {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                case 242: {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                case 238: {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                case 156: {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                case 371: {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                case 357: {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                case 39: {
                    synchronized(this) {
                        dirtyFlags |= 0x80l;
                    }
                    return true;
                }
        }
        return false;
    }
        /**
         * Bit 0x2 appears in no mask in executeBindings; the state model is read only when the
         * button is clicked, so no view changes here.
         */
        @Override
        public void setStateModel(@Nullable ActionListener stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
        /**
         * updateRegistration moves observer slot 0 from the previous model to the new one, or
         * clears it when the new model is null, before the field is replaced. Bit 0x1 then
         * refreshes every value from the new model.
         */
        @Override
        public void setToggleModel(@Nullable MetricsObservable toggleModel) {
        updateRegistration(0, toggleModel);
        this.toggleModel = toggleModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    /**
     * Accepts the state model and toggle model ids; any other id returns false. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.stateModel == variableId) {
            setStateModel((ActionListener) variable);
        } else if (com.cyvator.BR.toggleModel == variableId) {
            setToggleModel((MetricsObservable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes and clears the flags in one locked step, so changes that arrive during the pass set
     * new bits and another pass follows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults that apply when toggleModel is null: empty texts, hidden metrics, the switch
        // shown on (the inverse of false), the toggle enabled and no loading state.
        String primaryText = null;
        boolean showMetrics = false;
        String secondaryText = null;
        boolean isChecked = false;
        boolean toggleEnabled = false;
        String notes = null;
        boolean isLoading = false;
        MetricsObservable toggleModel = this.toggleModel;

        // 0x1fd covers every bit except 0x2, so a change to the state model alone skips all reads
        // from the toggle model.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                if (toggleModel != null) {
                    primaryText = toggleModel.getPrimaryText();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (toggleModel != null) {
                    isChecked = toggleModel.getMetricsChecked();
                }
                isChecked = !isChecked;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (toggleModel != null) {
                    secondaryText = toggleModel.getSecondaryText();
                }
            }
            // While loading, the toggle is disabled, and the code below shows the progress bar and
            // passes the flag to setLoading for the title, subtitle and action button.
            if ((dirtyFlags & 0x105L) != 0) {
                if (toggleModel != null) {
                    isLoading = toggleModel.isLoading();
                }
                toggleEnabled = !isLoading;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (toggleModel != null) {
                    showMetrics = toggleModel.getShowMetrics();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (toggleModel != null) {
                    notes = toggleModel.getNotes();
                }
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.toggle.setEnabled(toggleEnabled);
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(isLoading));
            this.mBindingComponent.getAppBindingAdapters().setLoading(this.titleView, isLoading);
            this.mBindingComponent.getAppBindingAdapters().setLoading(this.subtitleView, isLoading);
            this.mBindingComponent.getAppBindingAdapters().setLoading(this.actionButton, isLoading);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, isChecked);
        }
        // Listeners are installed only on a full invalidation: the checked listener is one fixed
        // object and clickListener is final, so later passes have nothing new to attach.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, checkedListener);
            this.actionButton.setOnClickListener(this.clickListener);
        }
        // showMetrics controls the content layout and the divider together.
        if ((dirtyFlags & 0x109L) != 0) {
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(showMetrics));
            this.divider.setVisibility(VisibilityUtils.toVisibility(showMetrics));
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, secondaryText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, notes);
        }
    }
    /**
     * Calls onActionSelected on the state model held at click time and does nothing when none is
     * set. index is not checked because only the listener with index 1 is created here.
     */
    @Override
    public final void onItemClick(int index, View callbackArg) {
        ActionListener callbackArg_ = this.stateModel;
        boolean dataJavaLangObjectNull = (callbackArg_ != null);
        if (dataJavaLangObjectNull) {
            callbackArg_.onActionSelected();
        }
    }
}
