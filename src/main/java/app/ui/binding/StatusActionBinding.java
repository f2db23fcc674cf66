/*
 * Binds a status screen made of a progress bar, title and subtitle texts, an actions row, a status
 * text, and retry and cancel buttons to nine plain variables and a presenter. Each setter stores
 * its value, sets one dirty bit under the lock, notifies and requests a rebind. executeBindings
 * snapshots and clears the bits, then writes each view only when one of its inputs or the
 * full-pass bit 0x800 is set. Five click listeners, attached on a full pass, call onItemClick with
 * a source id that selects the presenter method to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.callback.ItemClickListener;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.StringIds;
import app.rewards3.ActionPresenter;

public class StatusActionBinding extends LoginFormBinding4 implements ItemClickListener.OnItemClickListener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 11 come from the layout, and inputText is found by id into slot 12, so
        // mapBindings is given 13 slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.inputText, 12);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final LinearLayout actionsLayout;
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout progressLayout;
    @NonNull
    private final Button retryButton;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final ProgressBar progressBar;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;

    // dirty bits: 0x1 title, 0x2 emailHint, 0x4 errorText, 0x10 enabled, 0x20 rememberMe, 0x40 validator,
    // 0x80 passwordVisible, 0x100 passwordHint, 0x200 buttonLabel, 0x400 showError, 0x800 everything
    private long mDirtyFlags = -1L;
    public StatusActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }private StatusActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextInputEditText) bindings[12]
            );
        // Each view is cast from its slot and its tag is cleared; the slot numbers must stay in
        // step with the layout's.
        this.errorView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusText = (TextView) bindings[10];
        this.statusText.setTag(null);
        this.cancelButton = (Button) bindings[11];
        this.cancelButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[4];
        this.actionsLayout.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.labelText = (TextView) bindings[6];
        this.labelText.setTag(null);
        this.retryButton = (Button) bindings[8];
        this.retryButton.setTag(null);
        this.progressLayout = (LinearLayout) bindings[9];
        this.progressLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new ItemClickListener(this, 5);
        mCallback10 = new ItemClickListener(this, 3);
        mCallback8 = new ItemClickListener(this, 1);
        mCallback11 = new ItemClickListener(this, 4);
        mCallback9 = new ItemClickListener(this, 2);
        // This schedules the first full pass, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x800 is part of every mask in executeBindings, so a full pass rewrites every view
            // and reattaches the listeners.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // The presenter is read when the click happens, and a click with no presenter set is
        // dropped. Example: a tap on the cancel button fires the listener with id 5, which calls
        // onActionButtonClicked, while a tap on the title text (id 1) calls cancel.
        switch(sourceId) {
            case 5: {
                ActionPresenter validator = this.validator;
                if (validator != null) {
                    validator.onActionButtonClicked();
                }
                break;
            }
            case 3: {
                ActionPresenter validator = this.validator;
                if (validator != null) {
                    validator.onRetryClicked();
                }
                break;
            }
            case 1: {
                ActionPresenter validator = this.validator;
                if (validator != null) {
                    validator.cancel();
                }
                break;
            }
            case 4: {
                ActionPresenter validator = this.validator;
                if (validator != null) {
                    validator.onStatusClicked();
                }
                break;
            }
            case 2: {
                ActionPresenter validator = this.validator;
                if (validator != null) {
                    validator.onErrorViewClicked();
                }
                break;
            }
        }
    }

    // value setters
    @Override
    public void setValidator(@Nullable ActionPresenter validator) {
        // No view in executeBindings reads the presenter. The click handlers fetch it when a click
        // happens, so a new presenter takes effect at once.
        this.validator = validator;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setShowError(@Nullable Boolean showError) {
        this.showError = showError;
        // Every setter sets its bit under the lock, so the change can't be lost to a pass that is
        // clearing bits at that moment. requestRebind then schedules the pass rather than running
        // it.
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(312);
        super.requestRebind();
    }

    @Override
    public void setPasswordVisible(@Nullable Boolean passwordVisible) {
        this.passwordVisible = passwordVisible;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setRememberMe(@Nullable Boolean rememberMe) {
        this.rememberMe = rememberMe;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(329);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    public void setButtonLabel(@Nullable String buttonLabel) {
        this.buttonLabel = buttonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public void setPasswordHint(@Nullable String passwordHint) {
        this.passwordHint = passwordHint;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setEmailHint(@Nullable String emailHint) {
        this.emailHint = emailHint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setErrorText(@Nullable String errorText) {
        this.errorText = errorText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only these ten variable ids are taken; any other id returns false. A value of the wrong
        // type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (com.cyvator.BR.validator == variableId) {
            setValidator((ActionPresenter) variable);
        } else if (com.cyvator.BR.showError == variableId) {
            setShowError((Boolean) variable);
        } else if (com.cyvator.BR.passwordVisible == variableId) {
            setPasswordVisible((Boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (com.cyvator.BR.rememberMe == variableId) {
            setRememberMe((Boolean) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.buttonLabel == variableId) {
            setButtonLabel((String) variable);
        } else if (com.cyvator.BR.passwordHint == variableId) {
            setPasswordHint((String) variable);
        } else if (com.cyvator.BR.emailHint == variableId) {
            setEmailHint((String) variable);
        } else if (com.cyvator.BR.errorText == variableId) {
            setErrorText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter running during this pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String emailHint = this.emailHint;
        String errorText = this.errorText;
        Boolean enabled = this.enabled;
        Boolean rememberMe = this.rememberMe;
        Boolean passwordVisible = this.passwordVisible;
        String passwordHint = this.passwordHint;
        String buttonLabel = this.buttonLabel;
        Boolean showError = this.showError;
        // Each value below is read only when its mask matches and keeps its default otherwise. A
        // null Boolean also unboxes to false.
        boolean showErrorValue = false;
        // The subtitle combines two variables, so a change to either errorText (0x4) or emailHint
        // (0x2) reformats it. errorText is the first format argument and emailHint the second.
        String subtitle = (dirtyFlags & 0x806L) != 0L
                ? String.format(this.subtitleText.getResources().getString(StringIds.subtitleFormat), errorText, emailHint)
                : null;
        boolean enabledValue = (dirtyFlags & 0x810L) != 0L ? ViewDataBinding.safeUnbox(enabled) : false;
        boolean rememberMeValue = (dirtyFlags & 0x820L) != 0L ? ViewDataBinding.safeUnbox(rememberMe) : false;
        boolean passwordVisibleValue = (dirtyFlags & 0x880L) != 0L ? ViewDataBinding.safeUnbox(passwordVisible) : false;
        if ((dirtyFlags & 0xc00L) != 0L) {
            showErrorValue = ViewDataBinding.safeUnbox(showError);
        }
        // Listeners are attached only on a full pass. Because they read the presenter at click
        // time, they never need to be reattached.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.errorView.setOnClickListener(mCallback9);
            this.statusText.setOnClickListener(mCallback11);
            this.cancelButton.setOnClickListener(mCallback12);
            this.titleText.setOnClickListener(mCallback8);
            this.retryButton.setOnClickListener(mCallback10);
        }
        // enabled sets the progress bar's visibility through VisibilityUtils.toVisibility, not its
        // enabled state.
        if ((dirtyFlags & 0x810L) != 0L) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(enabledValue));
        }
        // passwordVisible decides whether the cancel button is enabled.
        if ((dirtyFlags & 0x880L) != 0L) {
            this.cancelButton.setEnabled(passwordVisibleValue);
        }
        // Mask 0x900 is passwordHint (0x100) or a full pass; the hint string is written to the
        // title view.
        if ((dirtyFlags & 0x900L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, passwordHint);
        }
        if ((dirtyFlags & 0x806L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Example: setShowError(true) sets 0x400. The next pass matches 0xc00, reads true and sets
        // the actions row's visibility, while every other mask misses 0x400, so those views stay
        // as they were.
        if ((dirtyFlags & 0xc00L) != 0L) {
            this.actionsLayout.setVisibility(VisibilityUtils.toVisibility(showErrorValue));
        }
        // buttonLabel goes to hintText and, below, title goes to labelText. Each text is written
        // only when its own bit or 0x800 is set.
        if ((dirtyFlags & 0xa00L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, buttonLabel);
        }
        if ((dirtyFlags & 0x801L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
        // rememberMe sets the progress layout's visibility.
        if ((dirtyFlags & 0x820L) != 0L) {
            this.progressLayout.setVisibility(VisibilityUtils.toVisibility(rememberMeValue));
        }
    }
}
