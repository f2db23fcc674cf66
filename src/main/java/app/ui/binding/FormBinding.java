/*
 * Binds a ProfileFormState to a form screen of EditTexts, a switch, progress bars and two included
 * bindings, and writes edited values back through inverse-binding watchers. Observed property
 * changes set bits in mDirtyFlags through onFieldChanged, and each setter sets its own bit.
 * executeBindings snapshots the bits, reads only the properties whose mask matches and updates
 * only the matching views. Clicks on four views go through ItemClickListener instances to
 * onItemClick, which forwards them to the passwordState object. The constructor builds the
 * watchers and callbacks before its closing invalidateAll, because the full-rebind pass is what
 * attaches them to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.actions.ActionListener;
import app.actions.GenderValue;
import app.actions.ProfileFormState;
import app.callback.ItemClickListener;
import app.res.BoolResIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;
import com.cyvator.widget.XpoInputLayout;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

/**
 * Implements OnItemClickListener so that each ItemClickListener made in the constructor can call
 * back into onItemClick with its own source id.
 */
public class FormBinding extends LoginFormBinding5 implements ItemClickListener.OnItemClickListener {

    /**
     * Describes the 31 binding slots; the static block records which slots are filled by included
     * layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(31);
    /**
     * Maps view ids to slots 24 to 30 for views that mapBindings locates by id; it is filled once
     * in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Outer FrameLayout at slot 0; it is only untagged in the constructor and never updated in
     * executeBindings.
     */
    private final FrameLayout mboundView0;
    /**
     * Included toolbar binding at slot 22; it receives the note as its title, a footer string and
     * callback 1, and it is rebound at the end of every executeBindings pass.
     */
    private final ToolbarBinding mboundView1;
    /**
     * This layout and the NestedScrollView at slot 2 are both shown only while isIdle is true.
     */
    private final FrameLayout mboundView17;
    /**
     * Shown while the state reports hidden, the same value that puts the submit button into its
     * loading state.
     */
    private final ProgressBar mboundView19;
    private final NestedScrollView mboundView2;
    private final FrameLayout mboundView20;
    /**
     * Included error binding at slot 23, hosted by the FrameLayout at slot 20; its click is
     * callback 4 and its selected state follows isSaving.
     */
    private final TitleSubtitleBindingBase mboundView23;
    /**
     * Shown while isPending is true.
     */
    private final ProgressBar mboundView21;
    /**
     * Each callback wraps this binding with a fixed source id: 2 on nameInput, 3 on submitButton,
     * 4 on the error binding and 1 on the toolbar binding; onItemClick switches on that id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    /**
     * One inverse listener per two-way field; each reads the widget's current value and writes it
     * into emailState, skipping the write when emailState is null. They are attached only in the
     * full-rebind branch of executeBindings.
     */
    private InverseBindingListener titleWatcher;
    private InverseBindingListener subtitleWatcher;
    private InverseBindingListener switchWatcher;
    private InverseBindingListener phoneWatcher;
    private InverseBindingListener addressWatcher;
    private InverseBindingListener cityWatcher;
    private InverseBindingListener zipWatcher;
    /**
     * Pending work as bits: 0x1 means emailState was replaced, 0x2 means passwordState was set,
     * 0x1000000 means a full rebind, and the bits between mark single observed properties. Every
     * read and write of it holds the lock on this binding.
     */
    private long mDirtyFlags;

    @Override
    public void setPasswordState(ActionListener passwordState) {
        // Stores the object that onItemClick dispatches to. It is not registered for observation,
        // and no executeBindings block tests bit 0x2 (the main mask 0x1fffffd excludes it), so the
        // rebind requested here updates no view; the callbacks read the field at click time.
        this.passwordState = passwordState;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies listeners registered on this binding, using the variable's property id, before
        // the rebind is scheduled.
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setEmailState(ProfileFormState emailState) {
        // Registers the state as observable slot 0 and replaces any earlier registration, so its
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, emailState);
        this.emailState = emailState;
        synchronized (this) {
            // Bit 0x1 is part of every property mask in executeBindings, so replacing the state
            // object re-reads all of its properties on the next pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if either included binding has
        // its own; the lock covers only the read of this binding's flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000000 is in every mask that executeBindings tests, so
            // one pass re-reads every property, updates every view and runs the one-time listener
            // and resource setup.
            mDirtyFlags = 16777216;
        }
        // The included bindings are invalidated too, so their own views refresh and not only the
        // values this binding pushes into them.
        mboundView1.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the ProfileFormState registered in setEmailState, is observed; any other
        // slot reports no change. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onFieldChanged((ProfileFormState) object, fieldId);
        }
        return false;
    }

    /**
     * Turns an observed property id into dirty bits; each id sets the bit that gates its read in
     * executeBindings, and some ids set two bits. For example, id 105 sets 0x100008: on the next
     * pass 0x100008 & 0x1000009 re-reads isIdle and 0x100008 & 0x1100001 re-reads isSaving, while
     * a mask such as 0x1000101 gives zero and its block is skipped. Unknown ids return false and
     * mark nothing.
     */
    private boolean onFieldChanged(ProfileFormState object, int fieldId) {
        // Id 0 reports a change of all properties, so it sets 0x1, the bit that every mask
        // includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized (this) {
                // The added 0x100000 bit also refreshes the error binding's selected state from
                // isSaving.
                mDirtyFlags |= 0x100008L;
            }
            return true;
        }
        else if (fieldId == 242) {
            synchronized (this) {
                // The added 0x80000 bit also refreshes the pending progress bar.
                mDirtyFlags |= 0x80008L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 299) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 283) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized (this) {
                // 0x40100 marks both the email text (0x100) and validAndChanged (0x40000), so the
                // submit button's enabled state is refreshed together with the email.
                mDirtyFlags |= 0x40100L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 234) {
            synchronized (this) {
                mDirtyFlags |= 0x40400L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 277) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 396) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 383) {
            // Ids 383 and 394 share bit 0x4000, so either one refreshes the side-button text on
            // cityLayout.
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 393) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 304) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 386) {
            synchronized (this) {
                // Ids 386, 380 and 40 all set 0x40000, as do ids 117 and 234 through their
                // combined masks, so each of them refreshes the submit button's enabled state.
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 380) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the two variables, so the caller can tell that this
        // layout has no such variable.
        boolean variableSet = true;
        if (com.cyvator.BR.passwordState == variableId) {
            setPasswordState((ActionListener) variable);
        } else if (com.cyvator.BR.emailState == variableId) {
            setEmailState((ProfileFormState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change reported during this pass
        // sets fresh bits and requests a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The field is read once, so the whole pass uses one state object. Each local keeps its
        // null or false default when emailState is null. With a null state the texts are cleared,
        // m9 becomes true so the inputs stay enabled, and notValid becomes true so the switch is
        // checked.
        ProfileFormState emailState = this.emailState;
        String brand = null;
        boolean m8 = false;
        boolean m9 = false;
        String email = null;
        boolean m10 = false;
        String location = null;
        boolean m6 = false;
        String phone = null;
        String name = null;
        String birthDateFormatted = null;
        String note = null;
        boolean valid = false;
        boolean notValid = false;
        boolean validAndChanged = false;
        boolean submitted = false;
        String formattedZipcode = null;
        String selectedOption = null;
        String gender = null;
        boolean isIdle = false;
        boolean m3 = false;
        boolean m4 = false;

        // 0x1fffffd covers every bit except 0x2, so a pass caused only by setPasswordState skips
        // all reads.
        if ((dirtyFlags & 0x1fffffdL) != 0) {

            if ((dirtyFlags & 0x1002001L) != 0) {

                if (emailState != null) {
                    // read emailState.brand
                    brand = emailState.getBrand();
                }
            }
            if ((dirtyFlags & 0x1000081L) != 0) {

                if (emailState != null) {
                    // read emailState.hiddenState
                    m8 = emailState.isHidden();
                }
                // m9 is the inverse of hidden; it enables confirmInput and the phone, address,
                // city and zip inputs.
                m9 = !m8;
            }
            if ((dirtyFlags & 0x1001001L) != 0) {

                if (emailState != null) {
                    // read emailState.visible
                    m10 = emailState.isVisible();
                }
            }
            if ((dirtyFlags & 0x1000041L) != 0) {

                if (emailState != null) {
                    // read emailState.name
                    name = emailState.getName();
                }
            }
            if ((dirtyFlags & 0x1000101L) != 0) {

                if (emailState != null) {
                    // read emailState.email
                    email = emailState.getEmail();
                }
            }
            if ((dirtyFlags & 0x1008001L) != 0) {

                if (emailState != null) {
                    // read emailState.location
                    location = emailState.getLocation();
                }
            }
            if ((dirtyFlags & 0x1000201L) != 0) {

                if (emailState != null) {
                    // read emailState.largeScreen
                    m6 = emailState.isLargeScreen();
                }
            }
            if ((dirtyFlags & 0x1000401L) != 0) {

                if (emailState != null) {
                    // read emailState.phone
                    phone = emailState.getPhone();
                }
            }
            if ((dirtyFlags & 0x1800001L) != 0) {

                if (emailState != null) {
                    emailState.getHasChanges();
                }
            }
            if ((dirtyFlags & 0x1000801L) != 0) {

                if (emailState != null) {
                    // read emailState.birthDateFormatted
                    birthDateFormatted = emailState.getBirthDateFormatted();
                }
            }
            if ((dirtyFlags & 0x1000005L) != 0) {

                if (emailState != null) {
                    // read emailState.note
                    note = emailState.getNote();
                }
            }
            if ((dirtyFlags & 0x1000021L) != 0) {

                if (emailState != null) {
                    // read emailState.valid
                    valid = emailState.isValid();
                }
                // read !emailState.valid
                notValid = !valid;
            }
            if ((dirtyFlags & 0x1040001L) != 0) {

                if (emailState != null) {
                    // read emailState.validAndChanged
                    validAndChanged = emailState.isValidAndChanged();
                }
            }
            if ((dirtyFlags & 0x1000011L) != 0) {

                if (emailState != null) {
                    // read emailState.submitted
                    submitted = emailState.isSubmitted();
                }
            }
            if ((dirtyFlags & 0x1004001L) != 0) {

                // The error message is stored in formattedZipcode and ends up as the side-button
                // text on cityLayout.
                if (emailState != null) {
                    // read emailState.errorMessage
                    formattedZipcode = emailState.getErrorMessage();
                }
            }
            if ((dirtyFlags & 0x1200001L) != 0) {

                if (emailState != null) {
                    emailState.getHasError();
                }
            }
            if ((dirtyFlags & 0x1010001L) != 0) {

                if (emailState != null) {
                    // read emailState.selectedOption
                    selectedOption = emailState.getSelectedOption();
                }
            }
            if ((dirtyFlags & 0x1020001L) != 0) {

                // A null GenderValue leaves gender null, which clears the text of confirmInput.
                GenderValue genderValue = null;
                if (emailState != null) {
                    // read emailState.gender
                    genderValue = emailState.getGender();
                }
                if (genderValue != null) {
                    // read emailState.gender.toString()
                    gender = genderValue.toString();
                }
            }
            if ((dirtyFlags & 0x1400001L) != 0) {

                if (emailState != null) {
                    emailState.isFormValid();
                }
            }
            if ((dirtyFlags & 0x1000009L) != 0) {

                if (emailState != null) {
                    // read emailState.idle
                    isIdle = emailState.isIdle();
                }
            }
            if ((dirtyFlags & 0x1080001L) != 0) {

                if (emailState != null) {
                    // read emailState.pending
                    m3 = emailState.isPending();
                }
            }
            if ((dirtyFlags & 0x1100001L) != 0) {

                if (emailState != null) {
                    // read emailState.saving
                    m4 = emailState.isSaving();
                }
            }
        }
        // Runs only on a full rebind: it attaches the click callbacks and inverse watchers and
        // applies fixed string and boolean resources, none of which depend on the state.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.nameInput.setOnClickListener(this.mCallback2);
            // Only the after-change slot gets a watcher; the before-change and on-change slots are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.subtitleWatcher);
            CompoundButtonBindingAdapter.setListeners(this.rememberSwitch, null, this.switchWatcher);
            this.mboundView1.setClickListener(this.mCallback1);
            this.mboundView1.setFooter(this.getRoot().getResources().getString(ResourceIds2.appbar_footer));
            this.mboundView23.setTitle(this.getRoot().getResources().getString(ResourceIds2.error_title));
            this.mboundView23.setSubtitle(this.getRoot().getResources().getString(ResourceIds2.error_message));
            this.mboundView23.setClickListener(this.mCallback4);
            this.submitButton.setOnClickListener(this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.addressWatcher);
            // Visibility of the address and city layouts comes from boolean resources, so it is
            // set once rather than on each state change.
            this.addressLayout.setVisibility(VisibilityUtils.toVisibility(this.addressLayout.getResources().getBoolean(BoolResIds.show_address)));
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.cityWatcher);
            this.cityLayout.setVisibility(VisibilityUtils.toVisibility(this.cityLayout.getResources().getBoolean(BoolResIds.show_city)));
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, null, this.zipWatcher);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

            // nameInput shows the formatted birth date and has no inverse watcher, so edits in it
            // are not written back; its click goes to callback 2.
            TextViewBindingAdapter.setText(this.nameInput, birthDateFormatted);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {

            // Enabled state follows isVisible.
            this.nameInput.setEnabled(m10);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

            // emailInput shows the email and writes back through titleWatcher into setEmail.
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

            // isLargeScreen enables both emailInput and passwordInput.
            this.emailInput.setEnabled(m6);
            this.passwordInput.setEnabled(m6);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {

            // confirmInput shows the gender text one way only; no watcher is attached to it.
            TextViewBindingAdapter.setText(this.confirmInput, gender);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {

            this.confirmInput.setEnabled(m9);
            this.mboundView19.setVisibility(VisibilityUtils.toVisibility(m8));
            // Uses mBindingComponent, which the constructor requires to be non-null.
            this.mBindingComponent.getAppBindingAdapters().setLoading(this.submitButton, m8);
            this.phoneInput.setEnabled(m9);
            this.addressInput.setEnabled(m9);
            this.cityInput.setEnabled(m9);
            this.zipInput.setEnabled(m9);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {

            // passwordInput shows the phone and writes back through subtitleWatcher into setPhone.
            TextViewBindingAdapter.setText(this.passwordInput, phone);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {

            // submitted shows or hides errorText, helperText, the switch and the phone layout
            // together.
            this.errorText.setVisibility(VisibilityUtils.toVisibility(submitted));
            this.helperText.setVisibility(VisibilityUtils.toVisibility(submitted));
            this.rememberSwitch.setVisibility(VisibilityUtils.toVisibility(submitted));
            this.phoneLayout.setVisibility(VisibilityUtils.toVisibility(submitted));
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

            // switchWatcher negates isChecked on write-back, so unchecking the switch stores valid
            // as true and the next pass keeps it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.rememberSwitch, notValid);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

            // The note text becomes the title of the included toolbar.
            this.mboundView1.setTitle(note);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

            this.mboundView17.setVisibility(VisibilityUtils.toVisibility(isIdle));
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(isIdle));
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            // The selected state of the error binding follows isSaving.
            this.mboundView23.setSelected(m4);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            this.mboundView21.setVisibility(VisibilityUtils.toVisibility(m3));
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

            // Submit is enabled only while isValidAndChanged is true.
            this.submitButton.setEnabled(validAndChanged);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

            // phoneInput shows the name and writes back through phoneWatcher into setName.
            TextViewBindingAdapter.setText(this.phoneInput, name);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {

            // addressInput shows the selected option and writes back through addressWatcher into
            // setSelectedOption.
            TextViewBindingAdapter.setText(this.addressInput, selectedOption);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

            // cityInput shows the location and writes back through cityWatcher into setLocation.
            TextViewBindingAdapter.setText(this.cityInput, location);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {

            this.cityLayout.setSideButtonText(formattedZipcode);
        }
        if ((dirtyFlags & 0x1002001L) != 0) {

            // zipInput shows the brand and writes back through zipWatcher into setBrand.
            TextViewBindingAdapter.setText(this.zipInput, brand);
        }
        // The included bindings run their own pending updates now, so values set on them above
        // take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
        ViewDataBinding.executeBindingsOn(this.mboundView23);
    }

    // Click callbacks, dispatched by source id
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case reads passwordState at click time and does nothing when it is null; the one
        // object is used as Refreshable, ActionListener and Refreshable2.
        boolean hasListener = false;
        switch (sourceId) {
            // Source 1 is the toolbar binding's click listener and calls onRefresh.
            case 1: {
                Refreshable refreshable = passwordState;
                hasListener = (refreshable != null);
                if (hasListener) {
                    refreshable.onRefresh();
                }
                break;
            }
            // Source 2 is a click on nameInput.
            case 2: {
                ActionListener actionListener = passwordState;
                hasListener = (actionListener != null);
                if (hasListener) {
                    actionListener.onAction();
                }
                break;
            }
            // Source 3 is the submit button.
            case 3: {
                ActionListener appCallbacks = passwordState;
                hasListener = (appCallbacks != null);
                if (hasListener) {
                    appCallbacks.onSubmit();
                }
                break;
            }
            // Source 4 is the click listener of the included error binding.
            case 4: {
                Refreshable2 refreshable2 = passwordState;
                hasListener = (refreshable2 != null);
                if (hasListener) {
                    refreshable2.refresh();
                }
                break;
            }
        }
    }

    static {
        // The view at slot 1 hosts the appbar layout as slot 22, and slot 20 hosts the error
        // layout as slot 23; these indexes must match the casts in the constructor.
        FormBinding.sIncludes.setIncludes(1, new String[]{"layout_greeting_appbar"}, new int[]{22}, new int[]{LayoutIds.layout_greeting_appbar});
        FormBinding.sIncludes.setIncludes(20, new String[]{"layout_error"}, new int[]{23}, new int[]{LayoutIds.layout_error});
        (sViewsWithIds = new SparseIntArray()).put(ResourceIds.title_text, 24);
        FormBinding.sViewsWithIds.put(ResourceIds.email_layout, 25);
        FormBinding.sViewsWithIds.put(ResourceIds.password_layout, 26);
        FormBinding.sViewsWithIds.put(ResourceIds.name_layout, 27);
        FormBinding.sViewsWithIds.put(ResourceIds.zip_layout, 28);
        FormBinding.sViewsWithIds.put(ResourceIds.confirm_label, 29);
        FormBinding.sViewsWithIds.put(ResourceIds.confirm_layout, 30);
    }

    public FormBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the inflated view tree into a 31-element array using the include and
        // id tables, and the private constructor then hands those views out by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, FormBinding.sIncludes, FormBinding.sViewsWithIds));
    }

    private FormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Passes the mapped views to LoginFormBinding5 by slot index; a cast that does not match
        // the view type at its slot throws ClassCastException.
        super(bindingComponent, view, 1, (CoordinatorLayout)array[1], (EditText)array[10], (XpoInputLayout) array[27], (EditText)array[8], (XpoInputLayout)array[25], (TextView)array[29], (EditText)array[16], (XpoInputLayout)array[30], (EditText)array[9], (XpoInputLayout)array[26], (TextView)array[4], (TextView)array[3], (SwitchCompat)array[5], (Button)array[18], (TextView)array[24], (EditText)array[7], (XpoInputLayout)array[6], (EditText)array[15], (XpoInputLayout)array[14], (EditText)array[13], (XpoInputLayout)array[12], (EditText)array[11], (XpoInputLayout)array[28]);
        // Created before the closing invalidateAll because the full-rebind pass is what attaches
        // the watchers to their inputs.
        this.titleWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String trackOfficeName = TextViewBindingAdapter.getTextString(FormBinding.this.emailInput);
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setEmail(trackOfficeName);
                }
            }
        };
        this.subtitleWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordInputAndroidWidgetTextViewGetText = TextViewBindingAdapter.getTextString(FormBinding.this.passwordInput);
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setPhone(passwordInputAndroidWidgetTextViewGetText);
                }
            }
        };
        this.switchWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The switch shows the inverse of the valid flag
                boolean rememberSwitchAndroidWidgetCompoundButtonIsChecked = FormBinding.this.rememberSwitch.isChecked();
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setValid(!rememberSwitchAndroidWidgetCompoundButtonIsChecked);
                }
            }
        };
        this.phoneWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String phoneInputAndroidWidgetTextViewGetText = TextViewBindingAdapter.getTextString(FormBinding.this.phoneInput);
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setName(phoneInputAndroidWidgetTextViewGetText);
                }
            }
        };
        this.addressWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String addressInputAndroidWidgetTextViewGetText = TextViewBindingAdapter.getTextString(FormBinding.this.addressInput);
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setSelectedOption(addressInputAndroidWidgetTextViewGetText);
                }
            }
        };
        this.cityWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String cityInputAndroidWidgetTextViewGetText = TextViewBindingAdapter.getTextString(FormBinding.this.cityInput);
                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setLocation(cityInputAndroidWidgetTextViewGetText);
                }
            }
        };
        this.zipWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String zipInputAndroidWidgetTextViewGetText = TextViewBindingAdapter.getTextString(FormBinding.this.zipInput);

                ProfileFormState formState = FormBinding.this.emailState;
                boolean emailStateJavaLangObjectNull = (formState != null);
                if (emailStateJavaLangObjectNull) {
                    formState.setBrand(zipInputAndroidWidgetTextViewGetText);
                }
            }
        };
        // All bits are set until invalidateAll below replaces them with 0x1000000.
        this.mDirtyFlags = -1;
        // Fails early if no binding component was supplied, since executeBindings calls through it
        // for setLoading.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        // Clears the tags that data binding places on views for mapBindings, so they do not remain
        // on the inflated views.
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.errorText.setTag(null);
        this.helperText.setTag(null);
        this.rememberSwitch.setTag(null);
        this.mboundView0 = (FrameLayout)array[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ToolbarBinding)array[22];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.mboundView17 = (FrameLayout)array[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (ProgressBar)array[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (NestedScrollView)array[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (FrameLayout)array[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (TitleSubtitleBindingBase) array[23];
        setContainedBinding(this.mboundView23);
        this.mboundView21 = (ProgressBar)array[21];
        this.mboundView21.setTag(null);
        this.submitButton.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        this.addressInput.setTag(null);
        this.addressLayout.setTag(null);
        this.cityInput.setTag(null);
        this.cityLayout.setTag(null);
        this.zipInput.setTag(null);
        // Stores this binding as the tag of the root view so it can be looked up from the view.
        setRootTag(view);
        // The source ids 1 to 4 must match the cases in onItemClick.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback1 = new ItemClickListener(this, 1);
        // Schedules the first full pass, which fills every view and attaches the listeners.
        invalidateAll();
    }
}
