/*
 * Binds a screen with an app bar, an error panel, a message text, a progress bar, a check box and
 * a confirm button to two variables: an observable InputFieldState and an ErrorListener that
 * receives clicks. The setters, onFieldChange and invalidateAll record changes as bits in
 * dirtyFlags. executeBindings later takes and clears those bits, updates only the views whose
 * masks they hit, and then runs the two included bindings. Clicks reach onItemClick through
 * ItemClickListener objects that carry ids 1 to 3. The check box writes its state back to the
 * model through an inverse listener.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ItemClickListener;
import app.model.ErrorListener;
import app.model.InputFieldState;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ui.binding.VisibilityUtils;
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;

public class ErrorStateBinding extends DetailSummaryBinding implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    /**
     * Two-way path for the check box. It is attached on the first full bind and copies the checked
     * state into detailModel.setActive. While detailModel is null it does nothing, so a toggle
     * before a model is set changes only the view.
     */
    private InverseBindingListener dismissCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = ErrorStateBinding.this.dismissCheck.isChecked();
            InputFieldState inputFieldState = ErrorStateBinding.this.detailModel;
            boolean hasViewModel = true;
            if (inputFieldState == null) {
                hasViewModel = false;
            }
            if (hasViewModel) {
                inputFieldState.setActive(checked);
            }
        }
    };
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    /**
     * Pending-update bits, always read and written under synchronized(this). 1 is the whole
     * detailModel, 2 is summaryModel, and 4, 8, 16, 32, 64 and 128 are the InputFieldState
     * properties 105, 65, 392, 132, 40 and 242. 256 is a full rebind.
     */
    private long dirtyFlags;
    private final FrameLayout rootFrame;
    private final ToolbarBinding appBar;
    private final FrameLayout contentFrame;
    private final TitleSubtitleBindingBase errorLayout;
    private final NestedScrollView scrollContainer;
    private final TextView messageText;
    private final ProgressBar progressBar;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.appBar.invalidateAll();
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((InputFieldState) object, fieldId);
    }

    /**
     * Maps a model property id to its own dirty bit. fieldId 0, the all-properties change, sets
     * bit 1 just like a new model. For example, fieldId 392 sets bit 16, which only the
     * message-text mask 0x111 contains. Unknown ids return false and set nothing.
     */
    private boolean onChangeViewModel(InputFieldState inputFieldState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 392) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 242) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    static {
        // Declares 12 binding slots. The view in slot 1 includes the app bar into slot 9, and the
        // view in slot 2 (contentFrame) includes the error layout into slot 10. The view with id
        // txt_detail_message goes into slot 11. The constructor's casts rely on these slot
        // numbers.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"layout_greeting_appbar"}, new int[]{9}, new int[]{LayoutIds.layout_greeting_appbar});
        INCLUDES.setIncludes(2, new String[]{"layout_error"}, new int[]{10}, new int[]{LayoutIds.layout_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(ResourceIds.txt_detail_message, 11);
    }

    public ErrorStateBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and fills the 12 slots that the private
        // constructor unpacks. The count must match the IncludedLayouts size.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, SPARSE_VIEW_IDS));
    }

    @Override
    public void setSummaryModel(ErrorListener errorListener) {
        this.summaryModel = errorListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setDetailModel(InputFieldState inputFieldState) {
        updateRegistration(0, inputFieldState);
        this.detailModel = inputFieldState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    /**
     * Id 1 (app bar) calls onRefresh, id 2 (errorLayout) calls refresh, and id 3 (confirmButton)
     * calls onActionClicked. A click is ignored when summaryModel is null.
     */
    @Override
    public final void onItemClick(int itemId, View view) {
        // Each branch copies summaryModel into a local of the interface it calls, so one
        // ErrorListener serves all three ids. Ids outside 1 to 3 do nothing.
        boolean hasTarget = false;
        if (itemId != 1) {
            if (itemId != 2) {
                if (itemId == 3) {
                    AppBaseCallbacks appBaseCallbacks = this.summaryModel;
                    if (appBaseCallbacks != null) {
                        hasTarget = true;
                    }
                    if (hasTarget) {
                        appBaseCallbacks.onActionClicked();
                    }
                }
            } else {
                Refreshable2 refreshable2 = this.summaryModel;
                if (refreshable2 != null) {
                    hasTarget = true;
                }
                if (hasTarget) {
                    refreshable2.refresh();
                }
            }
        } else {
            Refreshable refreshable = this.summaryModel;
            if (refreshable != null) {
                hasTarget = true;
            }
            if (hasTarget) {
                refreshable.onRefresh();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false and stores nothing for any id other than summaryModel and detailModel.
        boolean variableSet = true;
        if (com.cyvator.BR.summaryModel == variableId) {
            setSummaryModel((ErrorListener) variable);
        } else if (com.cyvator.BR.detailModel == variableId) {
            setDetailModel((InputFieldState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared in one locked step. A change that arrives during this
            // pass sets fresh bits for a later pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InputFieldState inputFieldState = this.detailModel;
        boolean isReady = false;
        boolean isLoading;
        boolean isActive;
        CharSequence text;
        boolean isVisible;
        boolean isError;
        // Mask 0x1fd covers every bit except 2, so a summaryModel change alone calls no getter.
        // Each getter below runs only when its own mask hits: 0x109 for property 65, 0x111 for
        // 392, 0x181 for 242, 0x141 for 40, 0x105 for 105 and 0x121 for 132. Example: property 392
        // alone gives dirty 16, so only getText runs and only messageText changes. The other
        // locals stay false, but their view steps are skipped.
        if ((0x1fdL & dirty) != 0L) {
            // The content shows unless the error does (property 65); the model's isVisible is the
            // loading flag, which the progress bar reads below.
            isVisible = (dirty & 0x109L) != 0L && inputFieldState != null ? inputFieldState.isDisabled() : false;
            text = (dirty & 0x111L) != 0L && inputFieldState != null ? inputFieldState.getText() : null;
            isLoading = (dirty & 0x181L) != 0L && inputFieldState != null ? inputFieldState.isVisible() : false;
            isReady = (dirty & 0x141L) != 0L && inputFieldState != null ? inputFieldState.isReady() : false;
            isError = (dirty & 0x105L) != 0L && inputFieldState != null ? inputFieldState.isEnabled() : false;
            isActive = (dirty & 0x121L) != 0L && inputFieldState != null ? inputFieldState.isActive() : false;
        } else {
            text = null;
            isActive = false;
            isError = false;
            isVisible = false;
            isLoading = false;
        }
        if ((dirty & 0x141L) != 0L) {
            // confirmButton is enabled from isReady. With no model it is disabled.
            this.confirmButton.setEnabled(isReady);
        }
        // 0x100 is only set by invalidateAll: one-time listeners and texts
        if ((dirty & 0x100L) != 0L) {
            this.confirmButton.setOnClickListener(this.clickListener1);
            // The null first argument adds no separate OnCheckedChangeListener, so user toggles
            // reach the model only through the inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.dismissCheck, null, this.dismissCheckandroidCheckedAttrChanged);
            this.appBar.setClickListener(this.clickListener2);
            // These texts are read from the root view's resources at bind time and passed to the
            // included bindings before executeBindingsOn runs them below.
            this.appBar.setActionLabel(getRoot().getResources().getString(ResourceIds2.error_state_action_label));
            this.appBar.setFooter(getRoot().getResources().getString(ResourceIds2.error_state_footer));
            this.errorLayout.setSubtitle(getRoot().getResources().getString(ResourceIds2.error_state_subtitle));
            this.errorLayout.setTitle(getRoot().getResources().getString(ResourceIds2.error_state_title));
            this.errorLayout.setCaption(getRoot().getResources().getString(ResourceIds2.error_state_caption));
            this.errorLayout.setClickListener(this.clickListener3);
        }
        if ((0x121L & dirty) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.dismissCheck, isActive);
        }
        if ((0x105L & dirty) != 0L) {
            // isEnabled drives both contentFrame, which holds the included error layout, and the
            // error layout's selected state.
            this.contentFrame.setVisibility(VisibilityUtils.toVisibility(isError));
            this.errorLayout.setSelected(isError);
        }
        if ((dirty & 0x109L) != 0L) {
            this.scrollContainer.setVisibility(VisibilityUtils.toVisibility(isVisible));
            this.contentLayout.setVisibility(VisibilityUtils.toVisibility(isVisible));
        }
        if ((dirty & 0x111L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, text);
        }
        if ((dirty & 0x181L) != 0L) {
            this.progressBar.setVisibility(VisibilityUtils.toVisibility(isLoading));
        }
        // The included bindings run last so that the listeners and texts set on them above take
        // effect in this pass.
        ViewDataBinding.executeBindingsOn(this.appBar);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }

    private ErrorStateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observable local fields (the detailModel). Slots 7, 6, 1, 5 and
        // 11 go to the superclass views.
        super(bindingComponent, view, 1, (Button) bindings[7], (CheckBox) bindings[6], (CoordinatorLayout) bindings[1], (ConstraintLayout) bindings[5], (TextView) bindings[11]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        this.dismissCheck.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootFrame = frameLayout;
        frameLayout.setTag(null);
        ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[9];
        this.appBar = toolbarBinding;
        // setContainedBinding makes appBar a child of this binding, so its rebind requests are
        // routed through this one.
        setContainedBinding(toolbarBinding);
        FrameLayout frameLayout2 = (FrameLayout) bindings[2];
        this.contentFrame = frameLayout2;
        frameLayout2.setTag(null);
        TitleSubtitleBindingBase titleSubtitleBindingBase = (TitleSubtitleBindingBase) bindings[10];
        this.errorLayout = titleSubtitleBindingBase;
        setContainedBinding(titleSubtitleBindingBase);
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[3];
        this.scrollContainer = nestedScrollView;
        nestedScrollView.setTag(null);
        TextView textView = (TextView) bindings[4];
        this.messageText = textView;
        textView.setTag(null);
        ProgressBar progressBar = (ProgressBar) bindings[8];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it.
        setRootTag(view);
        // These listeners must exist before the invalidateAll call below, because executeBindings
        // attaches them only under bit 256. Note that clickListener1 carries id 3, not 1.
        this.clickListener1 = new ItemClickListener(this, 3);
        this.clickListener2 = new ItemClickListener(this, 1);
        this.clickListener3 = new ItemClickListener(this, 2);
        invalidateAll();
    }
}
