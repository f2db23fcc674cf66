/*
 * Binds a form screen to an Account, a FormActions profile, a Refreshable navigator and an enabled
 * flag. The Account is observed as local field 0. Each property change it reports arrives through
 * onFieldChange as a field id, and onChangeFormState turns that id into dirty bits.
 * executeBindings then calls only the Account getters those bits require and updates the matching
 * views; bit 2048 means a full rebind and appears in every view mask. Four click listeners route
 * through onItemClick by source id to the profile or the navigator. Both are read at click time,
 * so setting them marks bits that no view mask uses.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvator.core.Refreshable;
import com.cyvator.xpass.common.CommonImageView;

import app.callback.ItemClickListener;
import app.model.Account;
import app.model.FormActions;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class FormBinding3 extends FormBinding2 implements ItemClickListener.OnItemClickListener {

    private final View.OnClickListener nextClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener thirdClickListener;
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final TextView titleView;
    private final CoordinatorLayout rootLayout;
    private final ImageView logoView;
    private final View dividerView;
    /**
     * The bits are 1 account replaced, 2 navigator, 4 profile, 8 enabled, 16 to 512 single Account
     * properties and 2048 full rebind. The value starts at -1 until invalidateAll sets 2048.
     */
    private long dirtyFlags = -1L;

    public FormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    /**
     * Slots 7 to 10 are located through the ids in the static block, while the tag-cleared slots 0
     * to 6 come from the layout. The 1 passed up reserves local field 0 for the Account.
     */
    private FormBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CommonImageView) bindings[7], (CommonImageView) bindings[10],
                (TextInputEditText) bindings[9], (TextInputLayout) bindings[3], (TextView) bindings[8],
                (Button) bindings[6], (ConstraintLayout) bindings[5]);
        this.inputLayout.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag(null);
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.setRootTag(root);
        // Each listener carries this binding and the source id that onItemClick switches on: 1
        // close on the logo, 2 help on the title, 3 on the container and 4 next on the submit
        // button.
        this.nextClickListener = new ItemClickListener(this, 4);
        this.helpClickListener = new ItemClickListener(this, 2);
        this.thirdClickListener = new ItemClickListener(this, 3);
        this.closeClickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Account registered in setAccount, is observed.
        switch (localFieldId) {
            case 0:
                return this.onChangeFormState((Account) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFormState(Account account, int fieldId) {
        // Maps an Account property id to the bits of the views it feeds. Id 0 means the whole
        // object changed and marks bit 1, which every Account mask contains. Id 242 sets 640,
        // which is 512 plus 128, so it refreshes both the submit button and the input layout. Ids
        // 40 and 95 share bit 512.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 128) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 395) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                dirtyFlags |= 640L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(FormActions profile) {
        mProfile = profile;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setAccount(Account account) {
        // Moves the local field 0 property-change registration to this Account, so its later
        // changes reach onFieldChange.
        updateRegistration(0, account);
        mAccount = account;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(318);
        super.requestRebind();
    }

    @Override
    public void setNavigator(Refreshable navigator) {
        mNavigator = navigator;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(375);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads the variable when the click happens and does nothing if it is null. A source id
        // outside 1 to 4 also does nothing.
        switch (sourceId) {
            case 1:
                Refreshable navigator = mNavigator;
                boolean navigatorJavaLangObjectNull = (navigator != null);
                if (navigatorJavaLangObjectNull) {
                    navigator.onRefresh();
                }
                break;
            case 2:
                FormActions profile = mProfile;
                boolean profileJavaLangObjectNull = (profile != null);
                if (profileJavaLangObjectNull) {
                    profile.onContinue();
                }
                break;
            case 3:
                profile = mProfile;
                profileJavaLangObjectNull = (profile != null);
                if (profileJavaLangObjectNull) {
                    profile.onCancel();
                }
                break;
            case 4:
                profile = mProfile;
                profileJavaLangObjectNull = (profile != null);
                if (profileJavaLangObjectNull) {
                    profile.onSubmit();
                }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; a null for enabled throws when
        // unboxed.
        boolean variableSet = true;
        if (com.cyvator.BR.profile == variableId) {
            setProfile((FormActions) variable);
        } else if (com.cyvator.BR.account == variableId) {
            setAccount((Account) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.navigator == variableId) {
            setNavigator((Refreshable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass stay pending for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Account account = mAccount;
        boolean enabled = mEnabled;
        boolean accountNameInputVar4 = false;
        boolean accountFirstVisible = false;
        boolean accountVisible = false;
        Drawable initializedBooleanVarGetValueIsTrueSecondViewBindingIdDrawableicVisibilityEditText = null;
        boolean accountSecondVisible = false;
        boolean inputEnabled = false;
        boolean submitEnabled = false;

        // 4081 covers bit 1, bits 16 to 1024 and 2048, which are all the Account-derived values.
        // With a null Account every getter falls back to false. The container then gets
        // toVisibility(true), the logo and title get toVisibility(false), the input layout is
        // enabled, the submit button is disabled and the logo shows the unselected drawable.
        if ((dirtyFlags & 4081L) != 0) {


            if ((dirtyFlags & 2305L) != 0) {
                accountNameInputVar4 = !(account != null
                        ?
                        account.isVisible()
                        : false);
            }

            if ((dirtyFlags & 3073L) != 0 && account != null) {
                account.isValid();
            }

            // Worked case: a change with field id 15 sets bit 32. Of the masks in this method only
            // 2081 contains 32, so the only view write is the logo's visibility from isLoading.
            if ((dirtyFlags & 2081L) != 0) {

                accountFirstVisible = account != null
                        ?
                        account.isLoading()
                        : false;
            }

            if ((dirtyFlags & 2113L) != 0) {

                accountVisible = account != null
                        ?
                        account.isEnabled()
                        : false;
            }

            if ((dirtyFlags & 2065L) != 0) {

                accountSecondVisible = account != null
                        ?
                        account.isError()
                        : false;
                if ((dirtyFlags & 2065L) != 0) {
                    dirtyFlags |= accountSecondVisible
                            ?
                            8192L
                            :
                            4096L;
                }

                initializedBooleanVarGetValueIsTrueSecondViewBindingIdDrawableicVisibilityEditText = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoView.getContext(), accountSecondVisible
                        ? DrawableIds.logoSelected
                        : DrawableIds.logoUnselected);
            }

            if ((dirtyFlags & 2177L) != 0) {
                inputEnabled = !(account != null
                        ? account.isLocked()
                        : false);
            }

            if ((dirtyFlags & 2561L) != 0 && account != null) {

                submitEnabled = account.isSubmittable();
            }
        }
        // The listeners are attached only on a full rebind, because they are fixed at
        // construction.
        if ((dirtyFlags & 2048L) != 0) {

            this.logoView.setOnClickListener(this.closeClickListener);

            this.titleView.setOnClickListener(this.helpClickListener);

            this.submitButton.setOnClickListener(this.nextClickListener);

            this.container.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 2065L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoView, initializedBooleanVarGetValueIsTrueSecondViewBindingIdDrawableicVisibilityEditText);
        }
        if ((dirtyFlags & 2081L) != 0) {

            this.logoView.setVisibility(VisibilityUtils.toVisibility(accountFirstVisible));
        }
        if ((dirtyFlags & 2113L) != 0) {

            this.titleView.setVisibility(VisibilityUtils.toVisibility(accountVisible));
        }
        // 2056 is enabled (8) or full rebind; the enabled flag controls the divider's visibility.
        if ((dirtyFlags & 2056L) != 0) {

            this.dividerView.setVisibility(VisibilityUtils.toVisibility(enabled));
        }
        // Bit 512 (ids 40, 95 or 242) or a new Account re-reads isSubmittable; a null Account
        // leaves the button disabled.
        if ((dirtyFlags & 2561L) != 0) {

            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 2177L) != 0) {

            this.inputLayout.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 2305L) != 0) {

            this.container.setVisibility(VisibilityUtils.toVisibility(accountNameInputVar4));
        }
    }

    static {
        includedLayouts = null;
        // mapBindings locates slots 7 to 10 through these view ids. The array size of 11 it is
        // given is one more than the highest slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.formHeaderImage, 7);
        viewsWithIds.put(ResourceIds.formHeaderTitle, 8);
        viewsWithIds.put(ResourceIds.formInput, 9);
        viewsWithIds.put(ResourceIds.formFooterImage, 10);
    }
}
