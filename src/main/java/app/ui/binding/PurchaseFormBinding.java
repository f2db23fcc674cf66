/*
 * Binds a banking-details form: a BankingDetailsViewModel supplies five included input fields, two
 * text inputs, a checkbox, the submit button's enabled state and the app bar texts, while loading,
 * hint and formState arrive as separate variables. Setters and observed-change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears the flags
 * under the lock, refreshes each view whose mask overlaps them, then runs the included bindings.
 * onFieldChange maps an observed slot and property id to one bit, and app bar navigation and
 * submit clicks come back through onItemClick to formState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callback.ItemClickListener;
import app.billing.form.BankingDetailsListener;
import app.billing.form.BankingDetailsViewModel;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import com.cyvator.core.Refreshable;
import com.cyvator.core.ValidatedTextField;

/**
 * Implements the item-click callback so that the two ItemClickListener instances can hand clicks
 * back with their ids 1 and 2.
 */
public class PurchaseFormBinding extends FormInputBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final ConstraintLayout contentLayout;
    private final FrameLayout rootFrame;
    private final ProgressBar progressBar;
    /**
     * Included app bar binding; executeBindings gives it the navigation listener, title, subtitle
     * and description.
     */
    private final CollapsingHeaderBinding4 appBarPart;
    /**
     * Listener id 1 is attached to the app bar navigation; its clicks reach onItemClick and call
     * formState.onRefresh.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Listener id 2 is attached to the submit button; its clicks reach onItemClick and call
     * formState.onContinueClicked.
     */
    private final View.OnClickListener secondClickListener;

    static {
        // There are nineteen view slots: slots 14 to 18 are found by view id below, and
        // mapBindings fills the others from the layout and the include declarations.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        VIEW_IDS = new SparseIntArray();
        // The app bar layout is included inside slot 1, and its binding lands in slot 8.
        INCLUDES.setIncludes(1, new String[]{"layout_purchase_appbar"}, new int[]{8}, new int[]{LayoutIds.layout_purchase_appbar});
        // Five copies of the same input-field layout are included inside slot 2 and land in slots
        // 9 to 13.
        INCLUDES.setIncludes(2, new String[]{"part_input_text", "part_input_text", "part_input_text", "part_input_text", "part_input_text"},
                new int[]{9, 10, 11, 12, 13}, new int[]{LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text, LayoutIds.part_input_text});
        VIEW_IDS.put(ResourceIds.emailLabel, 14);
        VIEW_IDS.put(ResourceIds.emailInputLayout, 15);
        VIEW_IDS.put(ResourceIds.passwordLabel, 16);
        VIEW_IDS.put(ResourceIds.passwordInputLayout, 17);
        VIEW_IDS.put(ResourceIds.infoText, 18);
    }

    public PurchaseFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, PurchaseFormBinding.INCLUDES, PurchaseFormBinding.VIEW_IDS));
    }

    private PurchaseFormBinding(DataBindingComponent bindingComponent, View root, Object[] array) {
        // 11 is the number of observed slots and matches cases 0 to 10 in onFieldChange. The array
        // indices fix which view each superclass field receives, so changing the slot maps above
        // breaks these casts.
        super(bindingComponent, root, 11, (InputFieldBinding3) array[12], (TextInputEditText) array[3], (TextInputLayout) array[15],
                (TextView) array[14], (CheckBox) array[5], (InputFieldBinding3) array[13], (CoordinatorLayout) array[1],
                (TextInputEditText) array[4], (TextInputLayout) array[17], (TextView) array[16], (TextView) array[18],
                (InputFieldBinding3) array[9], (InputFieldBinding3) array[10], (Button) array[6], (InputFieldBinding3) array[11]);
        this.mDirtyFlags = -1L;
        // Construction fails at once when no binding component is supplied.
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class);
        // Included bindings are registered as children, so a rebind requested by a child is routed
        // through this binding.
        this.setContainedBinding(this.includedField);
        this.emailInput.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.setContainedBinding(this.includedField2);
        this.rootCoordinator.setTag(null);
        this.passwordInput.setTag(null);
        this.setContainedBinding(this.includedField3);
        this.setContainedBinding(this.includedField4);
        (this.rootFrame = (FrameLayout)array[0]).setTag(null);
        this.appBarPart = (CollapsingHeaderBinding4)array[8];
        this.setContainedBinding(this.appBarPart);
        (this.contentLayout = (ConstraintLayout)array[2]).setTag(null);
        this.progressBar = (ProgressBar)array[7];
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.setContainedBinding(this.includedField5);
        this.setRootTag(root);
        // The listeners are created before invalidateAll because the full-refresh pass is the only
        // one that attaches them.
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int n, final Object o, final int fieldId) {
        // Slots 0, 1, 3, 7, 9 and 10 hold the view model and its five text fields, registered in
        // setValidationState and executeBindings. The objects in slots 2, 4, 5, 6 and 8 are cast
        // to InputFieldBinding3.
        switch (n) {
            default: {
                return false;
            }
            case 10: {
                return this.onChangeDetail((ValidatedTextField)o, fieldId);
            }
            case 9: {
                return this.onChangeHint((ValidatedTextField)o, fieldId);
            }
            case 8: {
                return this.onChangeStatus((InputFieldBinding3)o, fieldId);
            }
            case 7: {
                return this.onChangeNotes((ValidatedTextField)o, fieldId);
            }
            case 6: {
                return this.onChangeViewState((InputFieldBinding3)o, fieldId);
            }
            case 5: {
                return this.onChangeLabel((InputFieldBinding3)o, fieldId);
            }
            case 4: {
                return this.onChangeSubtitle((InputFieldBinding3)o, fieldId);
            }
            case 3: {
                return this.onChangeAmount((ValidatedTextField)o, fieldId);
            }
            case 2: {
                return this.onChangeError((InputFieldBinding3)o, fieldId);
            }
            case 1: {
                return this.onChangeTitle((ValidatedTextField)o, fieldId);
            }
            case 0: {
                return this.onChangeItem((BankingDetailsViewModel)o, fieldId);
            }
        }
    }

    /**
     * Slot 10 holds the email field. Property id 0 (a change to all properties) sets bit 0x400,
     * and the 0x400401 mask then re-reads the field and passes it to includedField.
     */
    private boolean onChangeDetail(final ValidatedTextField validatedTextField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the confirm-email field. Its change sets bit 0x2, which the 0x400003 mask turns
     * into a fresh getConfirmEmailField call and includedField2.setValue.
     */
    private boolean onChangeTitle(final ValidatedTextField validatedTextField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 appears in no mask in executeBindings; it only keeps hasPendingBindings true until
     * the next pass. The same holds for bits 0x10, 0x20, 0x40 and 0x100 below.
     */
    private boolean onChangeError(final InputFieldBinding3 InputFieldBinding3, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds the routing field. Its change sets bit 0x8, which the 0x400009 mask uses to
     * refresh includedField4.
     */
    private boolean onChangeAmount(final ValidatedTextField validatedTextField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSubtitle(final InputFieldBinding3 InputFieldBinding3, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLabel(final InputFieldBinding3 InputFieldBinding3, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewState(final InputFieldBinding3 InputFieldBinding3, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 holds the account field. Its change sets bit 0x80, which the 0x400081 mask uses to
     * refresh includedField5.
     */
    private boolean onChangeNotes(final ValidatedTextField validatedTextField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStatus(final InputFieldBinding3 InputFieldBinding3, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds the name field. Its change sets bit 0x200, which the 0x400201 mask uses to
     * refresh includedField3.
     */
    private boolean onChangeHint(final ValidatedTextField validatedTextField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the view model. Id 0 sets bit 0, which every view-model mask includes, so a
     * whole-object change refreshes all of them; each other known property id sets a single bit
     * from 16 to 21 that only its own mask tests.
     */
    private boolean onChangeItem(final BankingDetailsViewModel bankingDetailsViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // For example, id 357 sets 65536 (bit 16); that bit is matched only by mask 0x410001, so
        // only the routing number and the app bar description are re-read.
        if (n == 357) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
                return true;
            }
        }
        // Id 371 sets bit 17, matched by mask 0x420001: the account number and the app bar title.
        if (n == 371) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
                return true;
            }
        }
        // Id 3 sets bit 18, matched by mask 0x440001: the account type title written to
        // emailInput.
        if (n == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
                return true;
            }
        }
        // Id 66 sets bit 19, matched by mask 0x480001: the country title written to passwordInput.
        if (n == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
                return true;
            }
        }
        // Id 81 sets bit 20, matched by mask 0x500001: the checkbox state.
        if (n == 81) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
                return true;
            }
        }
        // Id 40 sets bit 21, matched by mask 0x600001: the submit button's enabled state.
        if (n == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
                return true;
            }
        }
        // An unrecognised id returns false, leaving the flags unchanged, so no rebind is
        // requested.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock. After that each included
        // binding is asked, because a pending child makes the whole form pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.appBarPart.hasPendingBindings()) {
            return true;
        }
        if (this.includedField3.hasPendingBindings()) {
            return true;
        }
        if (this.includedField4.hasPendingBindings()) {
            return true;
        }
        if (this.includedField5.hasPendingBindings()) {
            return true;
        }
        if (this.includedField.hasPendingBindings()) {
            return true;
        }
        if (this.includedField2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4194304 is bit 22, and every mask in executeBindings includes it, so a full
            // invalidate refreshes every view and reattaches both listeners. Assigning instead of
            // ORing drops the single-purpose bits, which bit 22 covers anyway.
            this.mDirtyFlags = 4194304L;
        }
        // The children are invalidated too, so their own views are redrawn when executeBindings
        // runs them at the end.
        this.appBarPart.invalidateAll();
        this.includedField3.invalidateAll();
        this.includedField4.invalidateAll();
        this.includedField5.invalidateAll();
        this.includedField.invalidateAll();
        this.includedField2.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setHint(final String hint) {
        this.hint = hint;
        synchronized (this) {
            // Bit 0x800 is tested only by mask 0x400800, which sets the app bar subtitle.
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setFormState(final BankingDetailsListener formState) {
        this.formState = formState;
        synchronized (this) {
            // Bit 0x4000 appears in no mask. onItemClick reads formState at click time, so a new
            // listener takes effect without any view being rebound.
            this.mDirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 0x2000 drives the 0x402000 block, which sets the progress bar visibility and the
            // submit button's loading state.
            this.mDirtyFlags |= 0x2000L;
        }
        this.notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setValidationState(final BankingDetailsViewModel validationState) {
        // This moves slot 0's observer from the old view model to the new one, so only the current
        // model's property changes reach onChangeItem.
        this.updateRegistration(0, validationState);
        this.validationState = validationState;
        synchronized (this) {
            // Bit 0 is in every view-model mask, so a new model causes all its values to be
            // re-read and its five fields to be registered again.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // Id 1 comes from the navigation listener and id 2 from the submit listener; any other id
        // is ignored.
        switch (n) {
            default: {
                break;
            }
            case 2: {
                // formState is copied to a local before the null check, and a null formState makes
                // the click do nothing.
                final BankingDetailsListener formState = this.formState;
                if (formState != null) {
                    formState.onContinueClicked();
                    return;
                }
                return;
            }
            case 1: {
                // Here formState is used through its Refreshable type; if no listener is set, the
                // click does nothing.
                final Refreshable refreshable = this.formState;
                if (refreshable != null) {
                    refreshable.onRefresh();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id is routed to its setter; an unknown id returns false without side
        // effects.
        if (com.cyvator.BR.hint == variableId) {
            setHint((String) variable);
        } else if (com.cyvator.BR.formState == variableId) {
            setFormState((BankingDetailsListener) variable);
        } else if (com.cyvator.BR.loading == variableId) {
            // The cast unboxes a Boolean, so passing null for loading throws.
            setLoading((boolean) variable);
        } else if (com.cyvator.BR.validationState == variableId) {
            setValidationState((BankingDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means bits set while binding cause
            // another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are read once into locals, so one pass uses a single consistent set of values
        // even if setters run meanwhile.
        final BankingDetailsViewModel validationState = this.validationState;
        final String hint = this.hint;
        final boolean loading = this.loading;
        String accountTypeTitle = null;
        ValidatedTextField confirmEmailField = null;
        boolean firstOption = false;
        ValidatedTextField routingField = null;
        String countryTitle = null;
        String accountNumber = null;
        boolean hasAccountNumber = false;
        String routingNumber = null;
        boolean hasRoutingNumber = false;
        ValidatedTextField accountField = null;
        boolean formValid = false;
        ValidatedTextField nameField = null;
        ValidatedTextField emailField = null;
        // Mask 0x7f068b covers bit 0, the five field bits (1, 3, 7, 9 and 10), the view-model
        // property bits 16 to 21 and the full-refresh bit 22. If none of these is set, no
        // view-model value is read.
        if ((0x7f068bL & mDirtyFlags) != 0L) {
            // For example, if only bit 18 is set (property id 3), it matches 0x440001, so only the
            // account type title is fetched; with a null model that title stays null and null is
            // written to emailInput.
            if ((mDirtyFlags & 0x440001L) != 0L) {
                if (validationState != null) {
                    accountTypeTitle = validationState.getAccountTypeTitle();
                }
            }
            else {
                accountTypeTitle = null;
            }
            if ((mDirtyFlags & 0x400003L) != 0L) {
                ValidatedTextField confirmEmailField2;
                if (validationState != null) {
                    confirmEmailField2 = validationState.getConfirmEmailField();
                }
                else {
                    confirmEmailField2 = null;
                }
                // Registering in slot 1 moves the observer to the current field, or drops it when
                // the field is null, so later changes in that field arrive through onChangeTitle.
                this.updateRegistration(1, confirmEmailField2);
                confirmEmailField = confirmEmailField2;
            }
            if ((mDirtyFlags & 0x500001L) != 0L) {
                if (validationState != null) {
                    firstOption = validationState.getFirstOption();
                }
            }
            else {
                firstOption = false;
            }
            if ((mDirtyFlags & 0x400009L) != 0L) {
                ValidatedTextField routingField2;
                if (validationState != null) {
                    routingField2 = validationState.getRoutingField();
                }
                else {
                    routingField2 = null;
                }
                this.updateRegistration(3, routingField2);
                routingField = routingField2;
            }
            if ((mDirtyFlags & 0x480001L) != 0L) {
                if (validationState != null) {
                    countryTitle = validationState.getCountryTitle();
                }
            }
            else {
                countryTitle = null;
            }
            if ((mDirtyFlags & 0x420001L) != 0L) {
                if (validationState != null) {
                    accountNumber = validationState.getAccountNumber();
                }
                else {
                    accountNumber = null;
                }
                // This non-null test later decides whether the app bar title falls back to a
                // default string.
                hasAccountNumber = (accountNumber != null);
                if ((mDirtyFlags & 0x420001L) != 0L) {
                    long n;
                    if (hasAccountNumber) {
                        n = 67108864L;
                    }
                    else {
                        n = 33554432L;
                    }
                    // These high bits only record the chosen branch in the local copy of the
                    // flags; they are never written back to the field.
                    mDirtyFlags |= n;
                }
            }
            else {
                hasAccountNumber = false;
                accountNumber = null;
            }
            if ((mDirtyFlags & 0x410001L) != 0L) {
                if (validationState != null) {
                    routingNumber = validationState.getRoutingNumber();
                }
                else {
                    routingNumber = null;
                }
                hasRoutingNumber = routingNumber != null;
                if ((mDirtyFlags & 0x410001L) != 0x0L) {
                    long n2;
                    if (hasRoutingNumber) {
                        n2 = 16777216L;
                    }
                    else {
                        n2 = 8388608L;
                    }
                    mDirtyFlags |= n2;
                }
            }
            else {
                hasRoutingNumber = false;
            }
            if ((mDirtyFlags & 0x400081L) != 0L) {
                ValidatedTextField accountField2;
                if (validationState != null) {
                    accountField2 = validationState.getAccountField();
                }
                else {
                    accountField2 = null;
                }
                this.updateRegistration(7, accountField2);
                accountField = accountField2;
            }
            if ((mDirtyFlags & 0x600001L) != 0L) {
                if (validationState != null) {
                    formValid = validationState.getFormValid();
                }
                else {
                    formValid = false;
                }
            }
            if ((mDirtyFlags & 0x400201L) != 0L) {
                ValidatedTextField nameField2;
                if (validationState != null) {
                    nameField2 = validationState.getNameField();
                }
                else {
                    nameField2 = null;
                }
                this.updateRegistration(9, nameField2);
                nameField = nameField2;
            }
            if ((mDirtyFlags & 0x400401L) != 0L) {
                // Unlike the other fields, emailField keeps its null initial value when the model
                // is null, and slot 10 is still re-registered, so the old field stops being
                // observed.
                if (validationState != null) {
                    emailField = validationState.getEmailField();
                }
                this.updateRegistration(10, emailField);
            }
        }
        // Missing texts fall back to the default app bar strings
        if ((mDirtyFlags & 0x410001L) != 0x0L && !hasRoutingNumber) {
            // For example, if property id 357 changes and getRoutingNumber returns null, bit 16
            // matches 0x410001 and hasRoutingNumber is false, so the app bar description gets the
            // default string.
            routingNumber = this.getRoot().getResources().getString(ResourceIds2.defaultDescription);
        }
        if ((mDirtyFlags & 0x420001L) != 0x0L && !hasAccountNumber) {
            accountNumber = this.getRoot().getResources().getString(ResourceIds2.defaultTitle);
        }
        if ((mDirtyFlags & 0x400401L) != 0L) {
            // includedField shows the email field, includedField2 the confirm-email field,
            // includedField3 the name field, includedField4 the routing field and includedField5
            // the account field.
            this.includedField.setValue(emailField);
        }
        if ((mDirtyFlags & 0x440001L) != 0L) {
            // Text from getAccountTypeTitle goes to emailInput, and text from getCountryTitle goes
            // to passwordInput further down.
            TextViewBindingAdapter.setText(this.emailInput, accountTypeTitle);
        }
        if ((mDirtyFlags & 0x500001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, firstOption);
        }
        if ((mDirtyFlags & 0x400003L) != 0L) {
            this.includedField2.setValue(confirmEmailField);
        }
        if ((mDirtyFlags & 0x480001L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, countryTitle);
        }
        if ((mDirtyFlags & 0x400201L) != 0L) {
            this.includedField3.setValue(nameField);
        }
        if ((mDirtyFlags & 0x400009L) != 0L) {
            this.includedField4.setValue(routingField);
        }
        // Only the full-refresh bit attaches the listeners, so the constructor's invalidateAll is
        // what wires both clicks.
        if ((mDirtyFlags & 0x400000L) != 0L) {
            this.appBarPart.setNavigationListener(this.firstClickListener);
            this.submitButton.setOnClickListener(this.secondClickListener);
        }
        if ((mDirtyFlags & 0x410001L) != 0x0L) {
            this.appBarPart.setDescription(routingNumber);
        }
        if ((mDirtyFlags & 0x400800L) != 0x0L) {
            this.appBarPart.setSubtitle(hint);
        }
        if ((mDirtyFlags & 0x420001L) != 0x0L) {
            this.appBarPart.setTitle(accountNumber);
        }
        if ((mDirtyFlags & 0x402000L) != 0x0L) {
            // Visibility is derived from loading through VisibilityUtils, and the same flag goes
            // to the submit button's loading adapter.
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
            // mBindingComponent.getAppBindingAdapters() must not be null; the constructor checks for that component.
            this.mBindingComponent.getAppBindingAdapters().bindLoading(this.submitButton, loading);
        }
        if ((mDirtyFlags & 0x600001L) != 0x0L) {
            // Submit is enabled only when the model reports the form valid; a null model leaves
            // formValid false and disables the button.
            this.submitButton.setEnabled(formValid);
        }
        if ((mDirtyFlags & 0x400081L) != 0x0L) {
            this.includedField5.setValue(accountField);
        }
        // The children execute last, so the values just passed to them are bound in the same pass.
        ViewDataBinding.executeBindingsOn(this.appBarPart);
        ViewDataBinding.executeBindingsOn(this.includedField3);
        ViewDataBinding.executeBindingsOn(this.includedField4);
        ViewDataBinding.executeBindingsOn(this.includedField5);
        ViewDataBinding.executeBindingsOn(this.includedField);
        ViewDataBinding.executeBindingsOn(this.includedField2);
    }
}
