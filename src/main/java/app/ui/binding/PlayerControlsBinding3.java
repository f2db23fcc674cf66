/*
 * Binds a ScreenModel, a caption and a BookingActions object onto a screen of buttons, texts and
 * progress bars, plus an included error_retry_layout. The model is registered as observable field
 * 0, so each of its property changes reaches onFieldChange, where onChangeMapState turns it into
 * dirty bits; the three setters add their bits directly. executeBindings takes a snapshot of the
 * bits, queries the model only for groups that are dirty, derives extra bits from isFinished, and
 * writes only the affected views before flushing the included binding. Clicks travel through four
 * ItemClickListener instances back to onItemClick, which forwards them to sessionInfo.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.widget.SpotsView;
import com.cyvator.widget.ZoomLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import app.callback.ItemClickListener;
import app.fragments.BookingActions;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;
import model.ScreenModel;

public class PlayerControlsBinding3 extends ZoomSpotsBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds;
    /**
     * Low bits are 1 for a replaced model, 2 for caption, 4 for sessionInfo, and 8 through 0x20000
     * for one model property group each. 0x200000 is the full-rebind bit and appears in every
     * mask. Bits from 0x400000 up are set only on the local copy in executeBindings, to record
     * whether the session is finished.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mboundView0;
    private final ImageButton mboundView1;
    private final MaterialButton mboundView10;
    private final FrameLayout mboundView11;
    private final BaseScreenBinding mboundView18;
    private final TextView mboundView12;
    private final ProgressBar mboundView13;
    private final LinearLayout mboundView14;
    private final TextView mboundView15;
    private final Button mboundView16;
    private final ProgressBar mboundView17;
    private final Button mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final View.OnClickListener mCallback140;
    private final View.OnClickListener mCallback139;
    private final View.OnClickListener mCallback137;
    private final View.OnClickListener mCallback138;

    static {
        // Slot 11 (a FrameLayout) includes error_retry_layout, whose binding fills slot 18.
        // zoomLayout and spotsView take slots 19 and 20 of the 21 slots that mapBindings fills.
        sIncludes.setIncludes(11, new String[]{"error_retry_layout"}, new int[]{18}, new int[]{R.layout.error_retry_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoomLayout, 19);
        sViewsWithIds.put(R.id.spotsView, 20);
    }

    public PlayerControlsBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    // Maps a changed property id of the screen model to the dirty-flag bits of the views that depend on it.
    private boolean onChangeMapState(ScreenModel screenModel, int fieldId) {
        // An observable sends id 0 when all its properties change, so this is handled like a new
        // model: bit 1 is part of every model mask.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 351) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        // Some ids touch several groups. 0x2810 re-evaluates the info views (0x10), the message
        // visibility (0x800) and the included layout's enabled state (0x2000) in a single pass.
        if (fieldId == 97) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2810L;
                return true;
            }
        }
        // 0x1810 likewise covers the info views, the message and the loading indicator (0x1000).
        if (fieldId == 242) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1810L;
                return true;
            }
        }
        if (fieldId == 76) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 366) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        // 0x4080 covers the panel (0x4000) and the finished-dependent action text (0x80).
        if (fieldId == 381) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4080L;
                return true;
            }
        }
        if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 112) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
                return true;
            }
        }
        if (fieldId == 108) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
                return true;
            }
        }
        // This id and the next one both mark only the message visibility bit.
        if (fieldId == 398) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 397) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
                return true;
            }
        }
        if (fieldId == 63) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        // 0x14000 covers the panel (0x4000) and the action button's enabled state (0x10000).
        if (fieldId == 40) {
            synchronized (this) {
                this.mDirtyFlags |= 0x14000L;
                return true;
            }
        }
        if (fieldId == 293) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        if (fieldId == 243) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        // Returning false for ids not listed skips the rebind that returning true would request.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included error/retry binding counts as well, because executeBindings flushes it at
        // the end.
        if (this.mboundView18.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is needed because every view mask contains it; the included
            // binding is invalidated separately.
            this.mDirtyFlags = 2097152L;
        }
        this.mboundView18.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the screen model is registered (at local id 0), which matches the count of 1 passed
        // to the superclass.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeMapState((ScreenModel) object, fieldId);
    }

    @Override
    public void setMapState(ScreenModel screenModel) {
        // Moves the observer from the old model to the new one, so only property changes of the
        // current model reach onFieldChange.
        updateRegistration(0, screenModel);
        this.mapState = screenModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setCaption(String str) {
        this.caption = str;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setSessionInfo(BookingActions bookingActions) {
        this.sessionInfo = bookingActions;
        synchronized (this) {
            // No view mask contains bit 4. sessionInfo is read only when a click arrives, so a new
            // value needs no view update.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * Source ids match the ItemClickListener instances built in the constructor: 1 is the image
     * button, 2 the MaterialButton, 3 the included layout's click listener and 4 the main action
     * button. A null sessionInfo turns every click into a no-op. The same object is also used as
     * Refreshable and AppBaseCallbacks.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            Refreshable refreshable = this.sessionInfo;
            if (refreshable != null) {
                refreshable.onRefresh();
            }
        } else if (sourceId == 2) {
            BookingActions bookingActions = this.sessionInfo;
            if (bookingActions != null) {
                bookingActions.onCancelClicked();
            }
        } else if (sourceId == 3) {
            BookingActions bookingActions2 = this.sessionInfo;
            if (bookingActions2 != null) {
                bookingActions2.onBookClicked();
            }
        } else if (sourceId == 4) {
            AppBaseCallbacks callbacks = this.sessionInfo;
            if (callbacks != null) {
                callbacks.onActionClicked();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.mapState == variableId) {
            setMapState((ScreenModel) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else if (com.cyvator.BR.sessionInfo == variableId) {
            setSessionInfo((BookingActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read once into locals, so every view in this pass sees the same values.
        String caption = this.caption;
        ScreenModel screenModel = this.mapState;
        boolean captionVisible;
        // The caption is shown only when it is non-null. With the caption bit clear,
        // captionVisible stays false but is never applied.
        if ((j & 0x200002L) != 0L && caption != null) {
            captionVisible = true;
        } else {
            captionVisible = false;
        }
        CharSequence statusText = null;
        boolean actionEnabled;
        boolean messageVisible;
        String actionText;
        String title;
        boolean secondaryButtonVisible;
        boolean noteVisible;
        boolean loading;
        String subtitle;
        boolean infoVisible;
        boolean panelHidden;
        boolean finished;
        String buttonText;
        String note;
        boolean errorVisible;
        boolean actionInProgress;
        // 0x3ffff9 holds every bit except 2 and 4, so the model is queried only when it was
        // replaced or one of its groups changed. Otherwise all derived values keep their empty
        // defaults.
        if ((0x3ffff9L & j) != 0L) {
            if ((j & 0x240001L) != 0L && screenModel != null) {
                screenModel.isLoading();
            }
            if ((j & 0x300001L) != 0L && screenModel != null) {
                screenModel.getSessionData();
            }
            // Each getter is guarded by its group mask and a null check, so a null model yields
            // false or null and the matching views are hidden or cleared.
            actionEnabled = (j & 0x210001L) != 0L && screenModel != null ? screenModel.isActionEnabled() : false;
            if ((j & 0x200041L) != 0L && screenModel != null) {
                subtitle = screenModel.getSubtitle();
            } else {
                subtitle = null;
            }
            if ((j & 0x200011L) != 0L && screenModel != null) {
                infoVisible = screenModel.isInfoVisible();
            } else {
                infoVisible = false;
            }
            messageVisible = (j & 0x200801L) != 0L && screenModel != null ? screenModel.isMessageVisible() : false;
            if ((j & 0x204001L) != 0L) {
                // The value is negated, so a null model gives panelHidden true. For example, bit
                // 0x4000 set with no model hides the panel.
                panelHidden = !(screenModel != null ? screenModel.isPanelShown() : false);
            } else {
                panelHidden = false;
            }
            // isFinished feeds three groups: action text (0x80), cost (0x100) and status (0x8000).
            // Its result is stored as derived bits on the local j, never in mDirtyFlags, so the
            // later cost and status steps can choose their branch with a mask.
            if ((j & 0x208181L) != 0L) {
                if (screenModel != null) {
                    finished = screenModel.isFinished();
                } else {
                    finished = false;
                }
                if ((j & 0x200081L) != 0L) {
                    j |= finished ? 8388608L : 4194304L;
                }
                if ((j & 0x200181L) != 0L) {
                    if (finished) {
                        j |= 0x2000000L;
                    } else {
                        j |= 0x1000000L;
                    }
                }
                if ((j & 0x208081L) != 0L) {
                    if (finished) {
                        j |= 0x8000000L;
                    } else {
                        j |= 0x4000000L;
                    }
                }
                if ((j & 0x200081L) != 0L) {
                    // A finished session labels the action button with stop_all_session; otherwise
                    // it gets stop_session.
                    actionText = this.mboundView16.getResources().getString(finished ? R.string.stop_all_session : R.string.stop_session);
                } else {
                    actionText = null;
                }
            } else {
                finished = false;
                actionText = null;
            }
            title = (j & 0x200021L) != 0L && screenModel != null ? screenModel.getTitle() : null;
            if ((j & 0x220001L) != 0L && screenModel != null) {
                actionInProgress = screenModel.isActionInProgress();
            } else {
                actionInProgress = false;
            }
            if ((j & 0x280001L) != 0L && screenModel != null) {
                screenModel.isErrorVisible();
            }
            secondaryButtonVisible = (j & 0x200401L) != 0L && screenModel != null ? screenModel.isSecondaryButtonVisible() : false;
            if ((j & 0x200009L) != 0L && screenModel != null) {
                buttonText = screenModel.getButtonText();
            } else {
                buttonText = null;
            }
            if ((j & 0x200201L) != 0L) {
                if (screenModel != null) {
                    note = screenModel.getNote();
                } else {
                    note = null;
                }
                // The note view is visible exactly when the model returned a non-null note.
                noteVisible = note != null;
            } else {
                noteVisible = false;
                note = null;
            }
            loading = (j & 0x201001L) != 0L && screenModel != null ? screenModel.isLoading() : false;
            if ((j & 0x202001L) != 0L && screenModel != null) {
                errorVisible = screenModel.isErrorVisible();
            } else {
                errorVisible = false;
            }
        } else {
            actionEnabled = false;
            infoVisible = false;
            panelHidden = false;
            finished = false;
            messageVisible = false;
            secondaryButtonVisible = false;
            noteVisible = false;
            loading = false;
            actionInProgress = false;
            errorVisible = false;
            actionText = null;
            title = null;
            subtitle = null;
            buttonText = null;
            note = null;
        }
        // The description is fetched only when the status is dirty and the session is not finished
        // (bit 0x4000000), which is the only case in which it is shown.
        SpannableString description = (j & 0x4000000L) != 0L && screenModel != null ? screenModel.getDescription() : null;
        String costText;
        // Cost trace: with the model bit set and finished true, 0x2000000 is set and the text
        // becomes total_cost formatted with getAmount. With finished false, 0x1000000 is set
        // instead, so this stays null and the next step substitutes cost_pending.
        if ((j & 0x2000000L) != 0L) {
            String amount = screenModel != null ? screenModel.getAmount() : null;
            costText = this.mboundView7.getResources().getString(R.string.total_cost, amount);
        } else {
            costText = null;
        }
        long costDirty = j & 0x200181L;
        if (costDirty != 0L) {
            if (!finished) {
                costText = this.mboundView7.getResources().getString(R.string.cost_pending);
            }
        } else {
            // When the cost group is not dirty the text is dropped, which matches the update
            // skipped below.
            costText = null;
        }
        long statusDirty = j & 0x208081L;
        if (statusDirty != 0L) {
            // A finished session shows finish_failed_session; otherwise the model's
            // SpannableString description is used, held as a CharSequence so its spans reach the
            // view.
            statusText = finished ? this.mboundView15.getResources().getString(R.string.finish_failed_session) : description;
        }
        // Only invalidateAll sets 0x200000, so the click listeners and the included layout's fixed
        // title, subtitle and click handler are wired once per full rebind, not on every model
        // change.
        if ((0x200000L & j) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback137);
            this.mboundView10.setOnClickListener(this.mCallback138);
            this.mboundView18.setTitle(getRoot().getResources().getString(R.string.player_not_allowed));
            this.mboundView18.setClickListener(this.mCallback139);
            this.mboundView18.setSubtitle(getRoot().getResources().getString(R.string.player_blocked));
            this.mboundView16.setOnClickListener(this.mCallback140);
        }
        if ((j & 0x200401L) != 0L) {
            this.mboundView10.setVisibility(VisibilityUtils.toVisibility(secondaryButtonVisible));
        }
        if ((j & 0x202001L) != 0L) {
            this.mboundView18.setEnabled(errorVisible);
        }
        if ((j & 0x200801L) != 0L) {
            this.mboundView12.setVisibility(VisibilityUtils.toVisibility(messageVisible));
        }
        if ((j & 0x201001L) != 0L) {
            this.mboundView13.setVisibility(VisibilityUtils.toVisibility(loading));
        }
        if ((j & 0x204001L) != 0L) {
            this.mBindingComponent.getAppBindingAdapters().setHiddenVisibility(this.mboundView14, panelHidden);
        }
        if (statusDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView15, statusText);
        }
        if ((j & 0x210001L) != 0L) {
            this.mboundView16.setEnabled(actionEnabled);
        }
        if ((j & 0x200081L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView16, actionText);
        }
        if ((j & 0x220001L) != 0L) {
            // While an action runs, the same flag hides the button through the adapter and shows
            // its progress bar.
            this.mBindingComponent.getAppBindingAdapters().setHiddenVisibility(this.mboundView16, actionInProgress);
            this.mboundView17.setVisibility(VisibilityUtils.toVisibility(actionInProgress));
        }
        if ((0x200009L & j) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, buttonText);
        }
        if ((j & 0x200011L) != 0L) {
            // The info flag drives three views together, so they show or hide as one group.
            this.mboundView2.setVisibility(VisibilityUtils.toVisibility(infoVisible));
            this.mboundView3.setVisibility(VisibilityUtils.toVisibility(infoVisible));
            this.mboundView6.setVisibility(VisibilityUtils.toVisibility(infoVisible));
        }
        if ((j & 0x200021L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((j & 0x200041L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, subtitle);
        }
        if (costDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView7, costText);
        }
        if ((0x200201L & j) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, note);
            this.mboundView8.setVisibility(VisibilityUtils.toVisibility(noteVisible));
        }
        if ((j & 0x200002L) != 0L) {
            TextViewBindingAdapter.setText(this.captionView, caption);
            this.captionView.setVisibility(VisibilityUtils.toVisibility(captionVisible));
        }
        // Runs the included binding's pending updates in this same pass, including the text set on
        // it above.
        ViewDataBinding.executeBindingsOn(this.mboundView18);
    }

    private PlayerControlsBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the number of observed fields. Slot 9 is the caption view, and slots 19 and 20
        // come from sViewsWithIds.
        super(bindingComponent, view, 1, (SpotsView) objArr[20], (TextView) objArr[9], (ZoomLayout) objArr[19]);
        // executeBindings calls getAppBindingAdapters on the component, so a component must be
        // supplied.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.mboundView0 = (CoordinatorLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (MaterialButton) objArr[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (FrameLayout) objArr[11];
        this.mboundView11.setTag(null);
        this.mboundView18 = (BaseScreenBinding) objArr[18];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView18);
        this.mboundView12 = (TextView) objArr[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ProgressBar) objArr[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) objArr[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) objArr[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (Button) objArr[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ProgressBar) objArr[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (Button) objArr[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) objArr[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) objArr[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) objArr[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) objArr[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) objArr[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) objArr[8];
        this.mboundView8.setTag(null);
        this.captionView.setTag(null);
        setRootTag(view);
        // The click forwarders are assigned before invalidateAll, so the first full pass wires
        // non-null listeners. Their second argument is the source id that onItemClick switches on.
        this.mCallback140 = new ItemClickListener(this, 4);
        this.mCallback139 = new ItemClickListener(this, 3);
        this.mCallback137 = new ItemClickListener(this, 1);
        this.mCallback138 = new ItemClickListener(this, 2);
        invalidateAll();
    }
}
