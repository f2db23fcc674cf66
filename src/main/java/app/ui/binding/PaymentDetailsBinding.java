/*
 * Data binding for a two-button item with a title and a view stub: string variables fill the
 * button and title texts, an int chooses the stub's layout, and both buttons call back into a
 * FendeTraDialogHandler. Setters store a field, set a dirty bit under the lock and request a
 * rebind; executeBindings applies only the parts whose bits are set, with 0x80 as the full-refresh
 * bit that also attaches the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.membership.FendeTraDialog;
import app.membership.FendeTraDialogHandler;
import app.res.ResourceIds;

public class PaymentDetailsBinding extends SettingsItemBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout contentLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private long dirtyFlags = -1L;

    static {
        // The stub at slot 3 and the container at slot 5 are found by id rather than by tag; no
        // layouts are included, so includes is null.
        viewsWithIds.put(ResourceIds.switchViewId, 3);
        viewsWithIds.put(ResourceIds.containerId, 5);
    }

    public PaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    /**
     * Slot 4 becomes the positive button and slot 1 the negative one; the stub is wrapped in a
     * ViewStubProxy that is told its containing binding, so a binding created on inflation joins
     * this one.
     */
    private PaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (Button) bindings[4], (Button) bindings[1], new ViewStubProxy((ViewStub) bindings[3]),
            (FrameLayout) bindings[5], (TextView) bindings[2]
        );
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.switchView.setContainingBinding(this);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // firstClickListener carries source 2 and is set on positiveButton, secondClickListener
        // carries source 1 and is set on negativeButton.
        this.firstClickListener = new ItemClickListener(this, 2);
        this.secondClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, pending work is the local bits alone.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, the full-refresh bit contained in every mask that executeBindings
            // tests.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    /**
     * The label variable is stored in hint, which executeBindings writes onto positiveButton;
     * setHint and setDescription likewise store into description and label, shown on
     * negativeButton and titleView.
     */
    @Override
    public void setLabel(String label) {
        this.hint = label;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setOption(FendeTraDialog.DialogType option) {
        this.option = option;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setHint(String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setCategory(FendeTraDialogHandler category) {
        this.category = category;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * level is passed to the stub as a layout resource id, and only while the stub is not yet
     * inflated; after inflation bit 0x8 is still set but executeBindings skips the stub.
     */
    @Override
    public void setLevel(int level) {
        this.level = level;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public void setDescription(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 (negative button) calls onConfirm, source 2 (positive button) passes the
        // current option, possibly null, to onDialogAction; both read the fields at click time and
        // do nothing without a handler.
        switch (sourceId) {
            case 1:
                {
                    FendeTraDialogHandler category = this.category;
                    boolean hasCategory = (category != null);
                    if (hasCategory) {
                        category.onConfirm();
                    }
                }
                break;
            case 2:
                {
                    FendeTraDialogHandler category = this.category;
                    FendeTraDialog.DialogType option = this.option;
                    boolean hasCategory = (category != null);
                    if (hasCategory) {
                        category.onDialogAction(option);
                    }
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The boolean and int casts unbox, so null for checked or level throws
        // NullPointerException; unknown ids return false.
        boolean variableSet = true;
        if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.option == variableId) {
            setOption((FendeTraDialog.DialogType) variable);
        } else if (com.cyvator.BR.hint == variableId) {
            setHint((String) variable);
        } else if (com.cyvator.BR.category == variableId) {
            setCategory((FendeTraDialogHandler) variable);
        } else if (com.cyvator.BR.level == variableId) {
            setLevel((int) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = this.description;
        String hint = this.hint;
        int level = this.level;
        String label = this.label;
        // Each mask is one variable bit plus 0x80; for example, setLevel sets 0x8, so only
        // dirtyFlagsHex88 is non-zero and only the stub's layout resource is touched.
        long dirtyFlagsHex81 = dirtyFlags & 0x81L;
        long dirtyFlagsHex84 = dirtyFlags & 0x84L;
        long dirtyFlagsHex88 = dirtyFlags & 0x88L;
        long dirtyFlagsHex90 = dirtyFlags & 0x90L;
        if ((dirtyFlags & 0x80L) != 0) {
            this.positiveButton.setOnClickListener(this.firstClickListener);
            this.negativeButton.setOnClickListener(this.secondClickListener);
        }
        if (dirtyFlagsHex84 != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, hint);
        }
        if (dirtyFlagsHex81 != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, description);
        }
        if (dirtyFlagsHex88 != 0) {
            if (!this.switchView.isInflated()) {
                this.switchView.getViewStub().setLayoutResource(level);
            }
        }
        if (dirtyFlagsHex90 != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
        }
        // Runs the binding created by stub inflation, when there is one, so its pending values
        // apply in this same pass.
        if (this.switchView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.switchView.getBinding());
        }
    }
}
