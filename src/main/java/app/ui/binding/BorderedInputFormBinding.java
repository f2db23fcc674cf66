/*
 * Binds a bordered form layout to an ActionState and a ContentState. It puts the state's text,
 * validity, loading flag and four ValidatedTextField inputs into a title view, the primary button,
 * a progress bar and four included input panels. Every setter and every observed change ORs a bit
 * into dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object lock and refreshes only the views whose masks match. The two buttons route clicks
 * through ItemClickListener back to onItemClick, which forwards confirm or cancel to the current
 * ContentState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.ValidatedTextField;
import app.rewards5.ActionState;
import app.rewards5.ContentState;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class BorderedInputFormBinding extends PanelBaseBinding implements ItemClickListener.OnItemClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIdMap;
    @NonNull
    private final ConstraintLayout rootLayout5;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * One bit per source of change: 1 is the ActionState itself, 4, 8, 32 and 256 are the name,
     * amount, phone and address inputs, 512 is the ContentState, 1024, 2048 and 4096 are the
     * state's properties 371, 40 and 242, and 8192 is a full rebind. It starts at -1 (all bits
     * set) and is replaced by 8192 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BorderedInputFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The twelve slots cover the root, the included panel slots and the two id-only views from
        // sparseIdMap; the private constructor unpacks the resulting array.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 12, includes, sparseIdMap));
    }

    /**
     * Local slot 4. It sets bit 16 when the object reports field id 0, which Data Binding uses for
     * a change to all properties; returning true makes the base class schedule a rebind.
     */
    private boolean onInputFirstChanged(InputFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 6; same pattern with bit 64.
     */
    private boolean onInputSecondChanged(InputFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 1; same pattern with bit 2.
     */
    private boolean onInputThirdChanged(InputFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 0, the registered ActionState. Each watched property gets its own bit so
     * executeBindings touches only the dependent views: 371 refreshes the title, 40 the button's
     * enabled state, 242 the progress bar, and 0 everything tied to the state. Any other id
     * returns false and schedules nothing.
     */
    private boolean onSelectionChanged(ActionState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                dirtyFlags |= 1024L;
            }

            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                dirtyFlags |= 2048L;
            }

            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                dirtyFlags |= 4096L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 2, the name input registered in executeBindings; bit 4 reruns the header panel
     * update.
     */
    private boolean onValueChanged(ValidatedTextField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 8, the address input; bit 256 reruns the body panel update.
     */
    private boolean onHintChanged(ValidatedTextField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 5, the phone input; bit 32 reruns the footer panel update.
     */
    private boolean onLabelChanged(ValidatedTextField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local slot 3, the amount input; bit 8 reruns the side panel update.
     */
    private boolean onSummaryChanged(ValidatedTextField field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onFooterChanged(InputFieldBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        if (bodyPanel.hasPendingBindings()) {
            return true;
        } else if (footerPanel.hasPendingBindings()) {
            return true;
        } else if (headerPanel.hasPendingBindings()) {
            return true;
        } else {
            return sidePanel.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is part of every mask in executeBindings, so the next pass rewrites all views
            // and reattaches the click listeners. Assigning rather than ORing is enough because
            // the full pass covers every other bit.
            dirtyFlags = 8192L;
        }

        bodyPanel.invalidateAll();
        footerPanel.invalidateAll();
        headerPanel.invalidateAll();
        sidePanel.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onSelectionChanged((ActionState) object, fieldId);
            case 1:
                return this.onInputThirdChanged((InputFieldBinding) object, fieldId);
            case 2:
                return this.onValueChanged((ValidatedTextField) object, fieldId);
            case 3:
                return this.onSummaryChanged((ValidatedTextField) object, fieldId);
            case 4:
                return this.onInputFirstChanged((InputFieldBinding) object, fieldId);
            case 5:
                return this.onLabelChanged((ValidatedTextField) object, fieldId);
            case 6:
                return this.onInputSecondChanged((InputFieldBinding) object, fieldId);
            case 7:
                return this.onFooterChanged((InputFieldBinding) object, fieldId);
            case 8:
                return this.onHintChanged((ValidatedTextField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setContentState(@Nullable ContentState contentState) {
        // Only onItemClick reads contentState, and it does so at click time, so bit 512 appears in
        // no mask in executeBindings and no view is refreshed for it.
        this.contentState = contentState;
        synchronized (this) {
            dirtyFlags |= 512L;
        }

        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setActionState(@Nullable ActionState actionState) {
        // Registering in slot 0 drops the listener on any earlier state, so later property changes
        // of this state arrive through onSelectionChanged.
        updateRegistration(0, actionState);
        this.actionState = actionState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        ContentState state;
        boolean hasState = false;
        if (sourceId != 1) {
            state = contentState;
            if (sourceId == 2) {
                if (state != null) {
                    hasState = true;
                }

                if (hasState) {
                    state.onCancel();
                }
            }
        } else {
            state = contentState;
            if (state != null) {
                hasState = true;
            }

            if (hasState) {
                state.onConfirm();
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.contentState == variableId) {
            setContentState((ContentState) variable);
        } else if (com.cyvator.BR.actionState == variableId) {
            setActionState((ActionState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The bits are copied and cleared under the lock so that a change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        ActionState state = actionState;
        boolean loading = false;
        boolean submitEnabled = false;
        String titleValue;
        ValidatedTextField headerField;
        ValidatedTextField sideField;
        ValidatedTextField footerField;
        ValidatedTextField bodyField;
        // 15661 is the union of every bit that needs the ActionState read (1, 4, 8, 32, 256, 1024,
        // 2048, 4096, 8192); a change of bit 512 alone skips all reads.
        if ((dirty & 15661L) != 0L) {
            // 9217 = 8192 + 1024 + 1, so the title is read again after a full rebind, a new state,
            // or a change of property 371.
            if ((dirty & 9217L) != 0L && state != null) {
                titleValue = state.getText();
            } else {
                titleValue = null;
            }

            if ((dirty & 8197L) != 0L) {
                if (state != null) {
                    headerField = state.getNameInput();
                } else {
                    headerField = null;
                }

                // Re-registers slot 2 on whichever input the state now holds, so that input's
                // whole-object changes set bit 4 and rerun this block; with a null state the slot
                // gets null.
                updateRegistration(2, headerField);
            } else {
                headerField = null;
            }

            // 12289 = 8192 + 4096 + 1. With a null state, loading stays false and the progress bar
            // takes the hidden visibility.
            if ((dirty & 12289L) != 0L && state != null) {
                loading = state.getLoading();
            }

            if ((dirty & 8201L) != 0L) {
                if (state != null) {
                    sideField = state.getAmountInput();
                } else {
                    sideField = null;
                }

                updateRegistration(3, sideField);
            } else {
                sideField = null;
            }

            if ((dirty & 8225L) != 0L) {
                if (state != null) {
                    footerField = state.getPhoneInput();
                } else {
                    footerField = null;
                }

                updateRegistration(5, footerField);
            } else {
                footerField = null;
            }

            // 10241 = 8192 + 2048 + 1. For example, a change of property 40 sets only bit 2048,
            // which matches this mask and 15661 but none of the input masks, so only the primary
            // button's enabled state is updated.
            if ((dirty & 10241L) != 0L && state != null) {
                submitEnabled = state.getValid();
            }

            if ((dirty & 8449L) != 0L) {
                if (state != null) {
                    bodyField = state.getAddressInput();
                } else {
                    bodyField = null;
                }

                updateRegistration(8, bodyField);
            } else {
                bodyField = null;
            }
        } else {
            titleValue = null;
            headerField = null;
            sideField = null;
            footerField = null;
            bodyField = null;
        }

        // The listeners are set only on a full rebind; they are final and read contentState when
        // clicked, so later state changes need no rebinding.
        if ((dirty & 8192L) != 0L) {
            primaryButton.setOnClickListener(confirmClickListener);
            secondaryButton.setOnClickListener(cancelClickListener);
        }

        if ((dirty & 8197L) != 0L) {
            headerPanel.setItem(headerField);
        }

        if ((dirty & 8449L) != 0L) {
            bodyPanel.setItem(bodyField);
        }

        if ((dirty & 8225L) != 0L) {
            footerPanel.setItem(footerField);
        }

        if ((dirty & 12289L) != 0L) {
            progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
        }

        if ((dirty & 8201L) != 0L) {
            sidePanel.setItem(sideField);
        }

        if ((dirty & 10241L) != 0L) {
            primaryButton.setEnabled(submitEnabled);
        }

        if ((dirty & 9217L) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleValue);
        }

        // Flushes each included panel right after its setItem, so its views update in this pass
        // rather than waiting for their own rebind.
        executeBindingsOn(bodyPanel);
        executeBindingsOn(footerPanel);
        executeBindingsOn(headerPanel);
        executeBindingsOn(sidePanel);
    }

    private BorderedInputFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View rootView, @Nullable Object[] bindings) {
        // A localFieldCount of 9 gives slots 0 to 8 for updateRegistration, matching the
        // onFieldChange cases. The indices point into the array built by mapBindings: 6 to 9 are
        // the four included panels, and 10 and 11 are the id-only views from sparseIdMap.
        super(bindingComponent, rootView, 9, (Button) bindings[1], (NestedScrollView) bindings[11], (ConstraintLayout) bindings[0], (InputFieldBinding) bindings[8], (InputFieldBinding) bindings[6], (InputFieldBinding) bindings[7], (InputFieldBinding) bindings[9], (Button) bindings[4], (TextView) bindings[3], (TextView) bindings[10]);
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        primaryButton.setTag((Object) null);
        rootLayout.setTag((Object) null);
        setContainedBinding(headerPanel);
        setContainedBinding(bodyPanel);
        setContainedBinding(footerPanel);
        rootLayout5 = (ConstraintLayout) bindings[2];
        rootLayout5.setTag((Object) null);
        progressBar = (ProgressBar) bindings[5];
        progressBar.setTag((Object) null);
        setContainedBinding(sidePanel);
        secondaryButton.setTag((Object) null);
        titleView.setTag((Object) null);
        setRootTag(rootView);
        // The ids 2 and 1 are the sourceId values that onItemClick switches on.
        cancelClickListener = new ItemClickListener(this, 2);
        confirmClickListener = new ItemClickListener(this, 1);
        // This must come last: it sets bit 8192 and requests the first full bind once all views
        // and listeners exist.
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The layout at index 2 (rootLayout5) hosts four includes of the same layout in slots 6 to
        // 9.
        includes.setIncludes(2, new String[]{"part_bordered_input_text", "part_bordered_input_text", "part_bordered_input_text", "part_bordered_input_text"}, new int[]{6, 7, 8, 9}, new int[]{LayoutIds.part_bordered_input_text, LayoutIds.part_bordered_input_text, LayoutIds.part_bordered_input_text, LayoutIds.part_bordered_input_text});
        sparseIdMap = new SparseIntArray();
        // Views reached only by id, with no binding expressions, get slots 10 and 11.
        sparseIdMap.put(ResourceIds.formMessage, 10);
        sparseIdMap.put(ResourceIds.formScroll, 11);
    }
}
