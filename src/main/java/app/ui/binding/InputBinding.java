/*
 * Data-binding class that binds a PhoneViewModel, a Boolean flag and a PhoneNavigationListener to
 * the views held by StatusBinding plus an included input card. Setters and observable-field
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates just the views whose masks overlap them. Click
 * listeners are made once in the constructor and route through onItemClick, which reads the
 * current listener at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.PhoneNavigationListener;
import app.account.PhoneViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.ValidatedTextField;
import app.res.LayoutIds;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class InputBinding extends StatusBinding implements ItemClickListener.OnItemClickListener {
    /**
     * Thirteen slots in total: 0 is the root, 1 to 9 are bound views, 10 is the included card, and
     * 11 and 12 are the id-only views registered below.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sparseViews;
    /**
     * Bits: 1 account replaced or its field 0 changed, 2 card changed, 4 active input changed, 8
     * flag, 16 settings, 32 account field 40 changed, 64 full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 64.
     */
    private long dirtyFlags = -1;
    private final TextView mboundView1;
    private final View.OnClickListener mcallback1;
    private final View.OnClickListener mcallback2;
    private final View.OnClickListener mcallback3;
    private final View.OnClickListener mcallback4;
    private final View.OnClickListener mcallback5;
    private final ConstraintLayout root;
    private final ProgressBar mboundView8;

    static {
        // The included input layout occupies slot 10 and is bound as card.
        includedLayouts.setIncludes(0, new String[]{"part_input_text"}, new int[]{10}, new int[]{LayoutIds.part_input_text});
        sparseViews = new SparseIntArray();
        sparseViews.put(ResourceIds.content_layout, 11);
        sparseViews.put(ResourceIds.divider, 12);
    }

    public InputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sparseViews));
    }

    private boolean onPartInputChanged(InputFieldBinding3 input, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 marks bit 1 and refreshes every account-derived view; field 40 marks only bit 32,
     * which executeBindings reads for the button's enabled state. Other ids return false, so no
     * rebind is scheduled.
     */
    private boolean onItemModelChanged(PhoneViewModel item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 40) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * The active ValidatedTextField is registered as local field 2 inside executeBindings; its
     * field 0 changes mark bit 4, which re-reads the input and pushes it into the card.
     */
    private boolean onViewStateChanged(ValidatedTextField viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts too, so the screen is not settled until the
        // card is.
        if (this.card.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 64 alone is part of every mask in
            // executeBindings and so forces a full pass; the card is invalidated alongside.
            this.dirtyFlags = 64;
        }
        this.card.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
        // Local ids follow the registrations: 0 is the account, 1 the included card and 2 the
        // active input.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onViewStateChanged((ValidatedTextField) variable, bindingId);
            }
            return onPartInputChanged((InputFieldBinding3) variable, bindingId);
        }
        return onItemModelChanged((PhoneViewModel) variable, bindingId);
    }

    @Override
    public void setSettings(PhoneNavigationListener Settings) {
        // The listener is read only when a click arrives, so bit 16 drives no view update of its
        // own.
        this.settings = Settings;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setFlag(Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setAccount(PhoneViewModel Account) {
        // Registering before assigning moves observation from the previous account to the new one,
        // so its later field changes reach onFieldChange with local id 0.
        updateRegistration(0, Account);
        this.account = Account;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5 = false;
        // The position is the id given to each ItemClickListener in the constructor: 1 avatarView
        // calls onSuccess, 2 mboundView1 onCancel, 3 nameView onResendCode, 4 phoneView
        // onChangeNumber, 5 actionButton onContinue. With no listener set, the click does nothing.
        switch (position) {
            case 1:
                PhoneNavigationListener listener = this.settings;
                if (listener != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    listener.onSuccess();
                    return;
                }
                return;
            case 2:
                PhoneNavigationListener listener2 = this.settings;
                if (listener2 != null) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    listener2.onCancel();
                    return;
                }
                return;
            case 3:
                PhoneNavigationListener listener3 = this.settings;
                if (listener3 != null) {
                    z3 = true;
                } else {
                    z3 = false;
                }
                if (z3) {
                    listener3.onResendCode();
                    return;
                }
                return;
            case 4:
                PhoneNavigationListener listener4 = this.settings;
                if (listener4 != null) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                if (z4) {
                    listener4.onChangeNumber();
                    return;
                }
                return;
            case 5:
                PhoneNavigationListener listener5 = this.settings;
                if (listener5 != null) {
                    z5 = true;
                }
                if (z5) {
                    listener5.onContinue();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.settings == variableId) {
            setSettings((PhoneNavigationListener) variable);
        } else if (com.cyvator.BR.flag == variableId) {
            setFlag((Boolean) variable);
        } else if (com.cyvator.BR.account == variableId) {
            setAccount((PhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean bool;
        boolean bool2 = false;
        // Reading and clearing happen together under the lock, so a setter that runs during the
        // pass re-marks its bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneViewModel account = this.account;
        Boolean flag = this.flag;
        String buttonText = null;
        String formatted = null;
        String title = null;
        ValidatedTextField value = null;
        boolean Next = false;
        // 101 is 64|32|4|1, so the account is consulted only when it, one of its fields or the
        // active input changed. Example: a field-40 change gives j = 32, which passes this gate
        // and mask 97 but not 65 or 69, so only the button's enabled state is recomputed.
        if ((101 & j) != 0) {
            if ((j & 65) != 0 && account != null) {
                buttonText = account.getPrimaryButtonText();
                formatted = account.getSecondaryButtonText();
                title = account.getTitle();
                Next = account.isVerifyStep();
            }
            if ((j & 69) != 0) {
                if (account != null) {
                    value = account.getActiveInput();
                }
                // Re-registering on every re-read keeps local field 2 on the account's current
                // active input; a null value drops the old registration.
                updateRegistration(2, value);
            }
            if ((j & 97) != 0) {
                if (account != null) {
                    bool2 = account.getValid();
                } else {
                    bool2 = false;
                }
            } else {
                bool2 = false;
            }
        }
        if ((j & 72) != 0) {
            bool = ViewDataBinding.safeUnbox(flag);
        } else {
            bool = false;
        }
        // Listeners are attached only on a full pass; they stay valid because each click looks up
        // the current listener.
        if ((j & 64) != 0) {
            this.avatarView.setOnClickListener(this.mcallback1);
            this.nameView.setOnClickListener(this.mcallback3);
            this.actionButton.setOnClickListener(this.mcallback2);
            this.mboundView1.setOnClickListener(this.mcallback5);
            this.phoneView.setOnClickListener(this.mcallback4);
        }
        if ((j & 97) != 0) {
            this.actionButton.setEnabled(bool2);
        }
        if ((65 & j) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.group.setVisibility(VisibilityUtils.toVisibility(Next));
            TextViewBindingAdapter.setText(this.statusView, title);
            TextViewBindingAdapter.setText(this.emailView, formatted);
        }
        if ((69 & j) != 0) {
            this.card.setValue(value);
        }
        if ((j & 72) != 0) {
            this.mboundView8.setVisibility(VisibilityUtils.toVisibility(bool));
        }
        // The included card is executed on every pass, whatever the dirty bits, after its value
        // has been set above.
        ViewDataBinding.executeBindingsOn(this.card);
    }

    /**
     * Maps the mapBindings slots into the StatusBinding fields and clears the tags mapBindings
     * used to find the views. It wraps each clickable view in an ItemClickListener whose id
     * selects the onItemClick branch. invalidateAll at the end makes the first executeBindings a
     * full pass.
     */
    private InputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[5], (Button) bindings[8], (Group) bindings[7], (InputFieldBinding3) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[12]);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.actionButton.setTag(null);
        this.group.setTag(null);
        setContainedBinding(this.card);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView8 = (ProgressBar) bindings[9];
        this.mboundView8.setTag(null);
        this.statusView.setTag(null);
        this.phoneView.setTag(null);
        this.emailView.setTag(null);
        setRootTag(root);
        this.mcallback1 = new ItemClickListener(this, 1);
        this.mcallback2 = new ItemClickListener(this, 5);
        this.mcallback3 = new ItemClickListener(this, 3);
        this.mcallback4 = new ItemClickListener(this, 4);
        this.mcallback5 = new ItemClickListener(this, 2);
        invalidateAll();
    }
}
