/*
 * Binds a form with a title, three date fields, a checkbox, a progress bar and a confirm button.
 * Setters store their value, OR a bit into dirtyFlags and request a rebind; executeBindings takes
 * and clears the bits and writes only the affected views. The setter for the checked id stores
 * into the enabled field, and the setter for the enabled id into the checked field. The enabled
 * field drives the checkbox and, with a non-null date, the confirm button; the checked field
 * drives the progress bar. View clicks reach the view model through onItemClick, and checkbox
 * toggles come back through an inverse listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import org.joda.time.LocalDate;

import app.callback.ItemClickListener;
import app.res.ResourceIds;
import app.rewards3.RewardsViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class EditFormBinding extends DateCheckBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse binding for the checkbox: a user toggle is pushed back through setChecked, which
     * sets bit 32 and rebinds the box and the confirm button.
     * CompoundButtonBindingAdapter.setChecked only touches the box when its state differs, so the
     * round trip stops there.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = EditFormBinding.this.checkBox.isChecked();
            EditFormBinding bindingVar = EditFormBinding.this;
            Boolean bool = bindingVar.enabled;
            if (bindingVar != null) {
                bindingVar.setChecked(Boolean.valueOf(isChecked));
            }
        }
    };
    /**
     * Bits: 2 the enabled setter, 4 the view model, 8 the title, 16 the date, 32 the checked
     * setter and 64 a full invalidation; 128 and above are derived inside executeBindings.
     */
    private long dirtyFlags;
    private final Button confirmButton;
    private final CoordinatorLayout rootLayout;
    private final TextView titleText;
    private final TextInputEditText firstDateField;
    private final TextInputEditText secondDateField;
    private final TextInputEditText thirdDateField;
    private final ProgressBar progressBar;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener firstDateClickListener;
    private final View.OnClickListener secondDateClickListener;
    private final View.OnClickListener thirdDateClickListener;
    private final View.OnClickListener confirmClickListener;

    static {
        // The view with the labelText id is located by its id rather than a binding tag, placed in
        // slot 8 and handed to the superclass as its TextView.
        sViewsWithIds.put(ResourceIds.labelText, 8);
    }

    public EditFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (CheckBox) bindings[6], (TextView) bindings[8]);
        this.dirtyFlags = -1;
        this.checkBox.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.firstDateField = (TextInputEditText) bindings[3];
        this.firstDateField.setTag(null);
        this.secondDateField = (TextInputEditText) bindings[4];
        this.secondDateField.setTag(null);
        this.thirdDateField = (TextInputEditText) bindings[5];
        this.thirdDateField.setTag(null);
        this.confirmButton = (Button) bindings[7];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Callback ids: 1 the title, 2 to 4 the three date fields, 5 the confirm button;
        // onItemClick switches on them.
        this.thirdDateClickListener = new ItemClickListener(this, 4);
        this.firstDateClickListener = new ItemClickListener(this, 2);
        this.confirmClickListener = new ItemClickListener(this, 5);
        this.secondDateClickListener = new ItemClickListener(this, 3);
        this.titleClickListener = new ItemClickListener(this, 1);
        // Replaces the initial -1 with 64 and queues the first full pass.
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
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDate(LocalDate date) {
        this.date = date;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RewardsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.enabled = checked;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.checked = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean hasViewModel = false;
        switch (callbackId) {
            case 1: {
                RewardsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.cancel();
                    return;
                }
                return;
            }
            case 2: {
                RewardsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.onDateFieldClick();
                    return;
                }
                return;
            }
            case 3: {
                RewardsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.onDateFieldClick();
                    return;
                }
                return;
            }
            case 4: {
                RewardsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.onDateFieldClick();
                    return;
                }
                return;
            }
            case 5: {
                RewardsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    viewModel.onConfirmClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.date == variableId) {
            setDate((LocalDate) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((RewardsViewModel) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean checkedValue = this.checked;
        String titleValue = this.title;
        LocalDate dateValue = this.date;
        Boolean enabledValue = this.enabled;
        boolean showProgress = false;
        // The checked field decides the progress bar on bit 2 or a full pass; safeUnbox turns null
        // into false.
        if ((dirty & 66) != 0) {
            showProgress = ViewDataBinding.safeUnbox(checkedValue);
        }
        long dateDirty = dirty & 80;
        boolean hasDate;
        // A date change records whether a date is present: bits 256, 1024 and 16384 select the
        // month, year and day text, and 128, 512 and 8192 the empty case.
        if (dateDirty != 0) {
            hasDate = dateValue != null;
            if (hasDate) {
                dirty |= 256 | 1024 | 16384;
            } else {
                dirty |= 128 | 512 | 8192;
            }
        } else {
            hasDate = false;
        }
        long checkDirty = dirty & 112;
        boolean isChecked;
        // Bits 16, 32 or 64 re-read the enabled field; true adds 4096 and false adds 2048.
        if (checkDirty != 0) {
            isChecked = ViewDataBinding.safeUnbox(enabledValue);
            dirty |= isChecked ? 4096 : 2048;
        } else {
            isChecked = false;
        }
        // A checked box makes the button state depend on the date as well
        if ((dirty & 4096) != 0) {
            // Example: only setChecked(true) ran, so dirty is 32; the date block was skipped and
            // hasDate started false, then bit 4096 makes it read the stored date, so a present
            // date still enables the button. When unchecked, hasDate is not needed because the
            // button is disabled anyway.
            hasDate = dateValue != null;
            if ((dirty & 80) != 0) {
                if (hasDate) {
                    dirty |= 256 | 1024 | 16384;
                } else {
                    dirty |= 128 | 512 | 8192;
                }
            }
        }
        long buttonDirty = dirty & 112;
        boolean confirmEnabled;
        if (buttonDirty != 0) {
            // The confirm button is enabled only when the box is checked and a date is present.
            if (!isChecked || !hasDate) {
                confirmEnabled = false;
            } else {
                confirmEnabled = true;
            }
        } else {
            confirmEnabled = false;
        }
        String firstText;
        if ((dirty & 256) != 0) {
            // String.valueOf gives unpadded numbers, so a month of 3 is shown as "3".
            firstText = String.valueOf(dateValue != null ? dateValue.getMonthOfYear() : 0);
        } else {
            firstText = null;
        }
        String secondText;
        if ((dirty & 16384) != 0) {
            secondText = String.valueOf(dateValue != null ? dateValue.getDayOfMonth() : 0);
        } else {
            secondText = null;
        }
        String thirdText;
        if ((dirty & 1024) != 0) {
            thirdText = String.valueOf(dateValue != null ? dateValue.getYear() : 0);
        } else {
            thirdText = null;
        }
        long fieldsDirty = dirty & 80;
        // With no date, all three fields are set to empty strings, which clears earlier values;
        // outside a date change or a full pass the texts stay null and are not applied.
        if (fieldsDirty != 0) {
            if (!hasDate) {
                firstText = "";
            }
            if (!hasDate) {
                thirdText = "";
            }
            if (!hasDate) {
                secondText = "";
            }
        } else {
            thirdText = null;
            firstText = null;
            secondText = null;
        }
        // The box follows the enabled field on bit 32 or a full pass.
        if ((dirty & 96) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
        }
        // Listeners are attached only on a full invalidation because they never change; the
        // inverse listener is how user toggles reach setChecked.
        if ((dirty & 64) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            this.titleText.setOnClickListener(this.titleClickListener);
            this.firstDateField.setOnClickListener(this.firstDateClickListener);
            this.secondDateField.setOnClickListener(this.secondDateClickListener);
            this.thirdDateField.setOnClickListener(this.thirdDateClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
        }
        if ((dirty & 66) != 0) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(showProgress));
        }
        if ((dirty & 72) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if (fieldsDirty != 0) {
            TextViewBindingAdapter.setText(this.firstDateField, firstText);
            TextViewBindingAdapter.setText(this.secondDateField, secondText);
            TextViewBindingAdapter.setText(this.thirdDateField, thirdText);
        }
        if (buttonDirty != 0) {
            this.confirmButton.setEnabled(confirmEnabled);
        }
    }
}
