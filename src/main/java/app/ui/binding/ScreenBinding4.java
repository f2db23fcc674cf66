/*
 * Binds a form screen made of an included app bar, a title input, a description input, a tappable
 * row, an action button, a submit button and a progress bar. Setters store values in base fields
 * and set dirty bits. executeBindings formats the title text into the app bar subtitle and a
 * label, copies the subtitle text into the title input, and uses formEnabled and formValid to
 * switch between the progress state and the submit state. Four click listeners are attached on a
 * full rebind and routed through onItemClick to the validator variable, which must be set for any
 * click to act.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.model.Session;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ui.binding.VisibilityUtils;

public class ScreenBinding4 extends InputFormBinding2 implements ItemClickListener.OnItemClickListener {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Fourteen slots; the view at index 1 includes the app bar binding at index 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(1, 
            new String[] {"layout_greeting_appbar"},
            new int[] {9},
            new int[] {LayoutIds.layout_greeting_appbar});
    sViewsWithIds = new SparseIntArray();
    // These four views are found by id and placed in slots 10 to 13.
    sViewsWithIds.put(ResourceIds.titleHeading, 10);
    sViewsWithIds.put(ResourceIds.titleInputLayout, 11);
    sViewsWithIds.put(ResourceIds.descriptionInput, 12);
    sViewsWithIds.put(ResourceIds.descriptionHeading, 13);
}

@NonNull
private final FrameLayout mContainer;
@NonNull
private final ToolbarBinding mAppBar;
@NonNull
private final LinearLayout mRow;
@NonNull
private final TextView mTitle;
@NonNull
private final Button mActionButton;
@NonNull
private final ProgressBar mProgress;
    @NonNull
    private final android.view.View.OnClickListener mOnClickA;
    @NonNull
    private final android.view.View.OnClickListener mOnClickB;
    @NonNull
    private final android.view.View.OnClickListener mOnClickC;
    @NonNull
    private final android.view.View.OnClickListener mOnClickD;
    /**
     * Bits are 0x1 validator, 0x2 formValid, 0x4 titleText, 0x8 subtitleText, 0x10 formEnabled and
     * 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ScreenBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ScreenBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives eight views by slot index, and slots 0, 4 to 6, 8 and 9 are kept
        // in this class's own fields.
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[11]
            , (TextView) bindings[10]
            , (Button) bindings[7]
            , (TextInputEditText) bindings[12]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[13]
            );
        this.root.setTag(null);
        this.titleInput.setTag(null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mAppBar = (ToolbarBinding) bindings[9];
        // mAppBar is an included binding held here rather than in the base, so this class
        // invalidates it, checks it and runs it itself.
        setContainedBinding(this.mAppBar);
        this.mRow = (LinearLayout) bindings[4];
        this.mRow.setTag(null);
        this.mTitle = (TextView) bindings[5];
        this.mTitle.setTag(null);
        this.mActionButton = (Button) bindings[6];
        this.mActionButton.setTag(null);
        this.mProgress = (ProgressBar) bindings[8];
        this.mProgress.setTag(null);
        this.submitButton.setTag(null);
        this.descriptionLayout.setTag(null);
        setRootTag(root);
        // Source ids are 3 for the action button, 4 for submit, 2 for the row and 1 for the app
        // bar, matching the cases in onItemClick.
        mOnClickA = new ItemClickListener(this, 3);
        mOnClickB = new ItemClickListener(this, 4);
        mOnClickC = new ItemClickListener(this, 2);
        mOnClickD = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts, since executeBindings runs it.
        if (mAppBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind matches every mask here, and the app bar is invalidated too so it
                // rewrites its own views.
                mDirtyFlags = 0x20L;
        }
        mAppBar.invalidateAll();
        requestRebind();
    }

    // The base's names for the title, subtitle and loading flag.
    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        setSubtitleText(subtitle);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading maps onto formEnabled, so true shows the progress bar and hides submit.
        setFormEnabled(loading);
    }

    @Override
    public void setFormValid(boolean FormValid) {
        this.formValid = FormValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(@Nullable java.lang.String SubtitleText) {
        this.subtitleText = SubtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setValidator(@Nullable Session Validator) {
        // Read only by onItemClick, so setting it changes no view.
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setFormEnabled(boolean FormEnabled) {
        this.formEnabled = FormEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        this.titleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(350);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; formValid and formEnabled are
        // unboxed, so a null there fails.
        boolean variableSet = true;
        if (com.cyvator.BR.formValid == variableId) {
            setFormValid((boolean) variable);
        } else if (com.cyvator.BR.subtitleText == variableId) {
            setSubtitleText((java.lang.String) variable);
        } else if (com.cyvator.BR.validator == variableId) {
            setValidator((Session) variable);
        } else if (com.cyvator.BR.formEnabled == variableId) {
            setFormEnabled((boolean) variable);
        } else if (com.cyvator.BR.titleText == variableId) {
            setTitleText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so changes made during the pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean formValid = this.formValid;
        java.lang.String titleText = this.titleText;
        java.lang.String subtitleText = this.subtitleText;
        boolean formEnabled = this.formEnabled;
        boolean formIdle = false;
        java.lang.String titleLabelText;
        java.lang.String appBarSubtitle;

        if ((dirtyFlags & 0x24L) != 0) {
                // Both strings are built from format resources with titleText as the argument; the
                // label is read through its own resources and the app bar subtitle through the
                // root's.
                titleLabelText = this.mTitle.getResources().getString(StringIds.titleTextFormat, titleText);
                appBarSubtitle = getRoot().getResources().getString(StringIds.appBarSubtitleFormat, titleText);
        } else {
                // These nulls are never written, because the views that use them are updated under
                // the same 0x24 test.
                titleLabelText = null;
                appBarSubtitle = null;
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Example: formEnabled true gives formIdle false, so the progress bar is visible,
                // submit is hidden and the description layout is disabled.
                formIdle = !formEnabled;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // The subtitle text fills titleInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, subtitleText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners and the app bar's action label are set only under the full-rebind bit,
            // since they do not depend on any variable.
            this.mAppBar.setClickListener(mOnClickD);
            this.mAppBar.setActionLabel(getRoot().getResources().getString(StringIds.appBarActionLabel));
            this.mRow.setOnClickListener(mOnClickC);
            this.mActionButton.setOnClickListener(mOnClickA);
            this.submitButton.setOnClickListener(mOnClickB);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mAppBar.setSubtitle(appBarSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, titleLabelText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // while the form is busy the progress is shown and the submit button hidden
            this.mProgress.setVisibility(VisibilityUtils.toVisibility(formEnabled));
            this.submitButton.setVisibility(VisibilityUtils.toVisibility(formIdle));
            this.descriptionLayout.setEnabled(formIdle);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Submit is enabled from formValid alone, even while formEnabled hides it.
            this.submitButton.setEnabled(formValid);
        }
        // The app bar binding runs last so the subtitle set above reaches its views in this pass.
        executeBindingsOn(mAppBar);
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg) {
        // Every case reads validator, so one object provides the navigation, row, action and
        // submit callbacks.
        Session validator = mValidator;
        // Without a validator every click is ignored.
        if (validator == null) {
            return;
        }
        // An unknown source id does nothing.
        switch(sourceId) {
            case 1:
                validator.onRefresh();
                break;
            case 2:
                validator.onStudioSelected();
                break;
            case 3:
                validator.showForgotPasswordSheet();
                break;
            case 4:
                validator.submitLogin();
                break;
        }
    }
}
