/*
 * Binds an input-field state object, a callback object and a caption to a screen with an included
 * greeting app bar, an included error layout, a check box, a confirm button and several frames.
 * The state object is registered at slot 0, so each observed property change sets its own dirty
 * bit; setters set bits as well. executeBindings updates only the views whose masks intersect the
 * cleared flags, then runs both included bindings. The check box is two-way: its listener writes
 * the checked state back to the state object. Three click listeners route through onItemClick to
 * the callback object.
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
import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;
import com.cyvator.core.Refreshable2;
import ui.binding.VisibilityUtils;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;
import app.model.InputFieldState;
import app.model.ErrorListener;

public class MainScreenBinding extends ActionCardBinding2 implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * The included error layout. Like the app bar, it keeps its own flags, which this class
     * invalidates and executes.
     */
    private final TitleSubtitleBindingBase errorInclude;
    private final ProgressBar progressBar;
    private final FrameLayout contentFrame;
    private final FrameLayout placeholderFrame;
    private final NestedScrollView scrollView;
    private final TextView titleText;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener tertiaryClickListener;

    // Writes the check box state back into the model (two-way binding).
    private InverseBindingListener checkedListener = new InverseBindingListener() {

        @Override
        public void onChange() {

            // Reads the new checked state and stores it through setActive. If no state object is
            // set, the change is dropped.
            final boolean isChecked = optInCheckBox.isChecked();
            final InputFieldState viewModel = primaryModel;

            boolean b;
            if (viewModel != null) {
                b = true;
            } else {
                b = false;
            }

            if (b) { viewModel.setActive(isChecked); }
        }
    };

    // Bit set of bound values that still have to be applied to the views.
    private long dirtyFlags = -1L;

    static {
        // Twelve slots. The app bar is included inside the view at slot 1 and stored at slot 9;
        // the error layout is included inside the view at slot 2 and stored at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);

        sIncludes.setIncludes(1, new String[] { "layout_greeting_appbar" }, new int[] { 9 }, new int[] { LayoutIds.layout_greeting_appbar });
        sIncludes.setIncludes(2, new String[] { "layout_error" }, new int[] { 10 }, new int[] { LayoutIds.layout_error });

        sViewsWithIds = new SparseIntArray();
        // info_text is the only view found by id, at slot 11.
        sViewsWithIds.put(ResourceIds.info_text, 11);
    }

    public MainScreenBinding(
        final DataBindingComponent component,
        final View view) {

        this(component, view, ViewDataBinding.mapBindings(
            component,
            view,
            12,
            sIncludes,
            sViewsWithIds));
    }

    /**
     * Slot 1 is the included app bar. Only whole-object changes (id 0) set bit 2.
     */
    private boolean onAppBarChange(final ToolbarBinding appBar, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        }

        return false;
    }

    /**
     * Maps the state object's property ids to bits: 0 (whole object) to 1, 105 to 16, 65 to 32,
     * 392 to 64, 132 to 128, 40 to 256 and 242 to 512. Each of the last six bits appears in one
     * update mask in executeBindings; for example, 16 is in 0x411, which reads isEnabled.
     */
    private boolean onViewModelChange(final InputFieldState viewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        }

        if (n == 105) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }

            return true;
        }

        if (n == 65) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }

            return true;
        }

        if (n == 392) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }

            return true;
        }

        if (n == 132) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }

            return true;
        }

        if (n == 40) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }

            return true;
        }

        if (n == 242) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first, then each included binding.
        synchronized (this) {
            if (dirtyFlags != 0L) { return true; }
        }

        if (headerLayout.hasPendingBindings()) { return true; }

        if (errorInclude.hasPendingBindings()) { return true; }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1024 is part of every mask, so assigning it alone forces a full pass.
            dirtyFlags = 1024L;
        }

        headerLayout.invalidateAll();
        errorInclude.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int fieldId) {
        // Slot 0 is the state object registered in setPrimaryModel and slot 1 is the app bar.
        // Other slots return false.
        if (n != 0) {
            if (n != 1) { return false; }

            return onAppBarChange((ToolbarBinding) o, fieldId);
        } else {
            return onViewModelChange((InputFieldState) o, fieldId);
        }
    }

    @Override
    public void setCaption(final String caption) {
        // Bit 4 updates only the app bar title (mask 0x404).
        this.caption = caption;

        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(94);

        super.requestRebind();
    }

    @Override
    public void setSecondaryModel(final ErrorListener secondaryModel) {
        // This object is not registered for observation. It is read at click time, and bit 8 feeds
        // no view update.
        this.secondaryModel = secondaryModel;

        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(129);

        super.requestRebind();
    }

    @Override
    public void setPrimaryModel(final InputFieldState primaryModel) {
        // Registers slot 0 so that property changes of the new state object reach
        // onViewModelChange.
        updateRegistration(0, primaryModel);

        this.primaryModel = primaryModel;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(259);

        super.requestRebind();
    }

    @Override
    public final void onItemClick(
        final int n,
        final View view) {

        // Id 1 (app bar) calls onRefresh, id 2 (error layout) calls refresh and id 3 (confirm
        // button) calls onActionClicked, each on secondaryModel through a different interface
        // type. Unknown ids and a null secondaryModel do nothing.
        switch (n) {
            case 1: {
                final Refreshable primaryModel = secondaryModel;
                boolean b;
                if (primaryModel != null) {
                    b = true;
                } else {
                    b = false;
                }

                if (b) { primaryModel.onRefresh(); }

                break;
            }

            case 2: {
                final Refreshable2 primaryModel2 = secondaryModel;
                boolean b2;
                if (primaryModel2 != null) {
                    b2 = true;
                } else {
                    b2 = false;
                }

                if (b2) { primaryModel2.refresh(); }

                break;
            }

            case 3: {
                final AppBaseCallbacks callbacks = secondaryModel;
                boolean b3;
                if (callbacks != null) {
                    b3 = true;
                } else {
                    b3 = false;
                }

                if (b3) { callbacks.onActionClicked(); }

                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false.
        if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else if (com.cyvator.BR.secondaryModel == variableId) {
            setSecondaryModel((ErrorListener) variable);
        } else if (com.cyvator.BR.primaryModel == variableId) {
            setPrimaryModel((InputFieldState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under one lock, so a concurrent setter's bits survive for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final InputFieldState primaryModel = this.primaryModel;
        final String caption = this.caption;

        boolean accepted = false;
        boolean enabled = false;
        boolean isHidden = false;
        boolean submitEnabled = false;
        boolean visible = false;
        CharSequence name = null;

        // 0x7F1 is every bit that needs a value from the state object. A null object leaves the
        // false and null defaults.
        if ((dirtyFlags & 0x7F1L) != 0L) {
            // Each inner mask is 0x400 (full) | 1 (whole object) | the property's own bit; for
            // example, 0x421 = 1024|32|1 for isDisabled.
            if ((dirtyFlags & 0x421L) != 0L) { if (primaryModel != null) { isHidden = primaryModel.isDisabled(); } }

            if ((dirtyFlags & 0x441L) != 0L) { if (primaryModel != null) { name = primaryModel.getText(); } }

            if ((dirtyFlags & 0x601L) != 0L) { if (primaryModel != null) { enabled = primaryModel.isVisible(); } }

            if ((dirtyFlags & 0x501L) != 0L) { if (primaryModel != null) { submitEnabled = primaryModel.isReady(); } }

            if ((dirtyFlags & 0x411L) != 0L) { if (primaryModel != null) { visible = primaryModel.isEnabled(); } }

            if ((dirtyFlags & 0x481L) != 0L) { if (primaryModel != null) { accepted = primaryModel.isActive(); } }
        }

        if ((dirtyFlags & 0x404L) != 0L) { headerLayout.setTitle(caption); }

        // Full pass only: sets the listeners and fixed resource strings for both includes, plus
        // the two-way check box listener.
        if ((dirtyFlags & 0x400L) != 0L) {
            headerLayout.setClickListener(primaryClickListener);
            headerLayout.setActionLabel(getRoot().getResources().getString(StringIds.record_book));
            headerLayout.setFooter(getRoot().getResources().getString(StringIds.privacy_policy2));

            confirmButton.setOnClickListener(tertiaryClickListener);

            // Registers checkedListener as the inverse listener; no plain change listener is
            // passed.
            CompoundButtonBindingAdapter.setListeners(optInCheckBox, null, checkedListener);

            errorInclude.setTitle(getRoot().getResources().getString(StringIds.success_header));
            errorInclude.setSubtitle(getRoot().getResources().getString(StringIds.coming_soon));
            errorInclude.setCaption(getRoot().getResources().getString(StringIds.failure_caption));
            errorInclude.setClickListener(secondaryClickListener);
        }

        if ((dirtyFlags & 0x501L) != 0L) { confirmButton.setEnabled(submitEnabled); }

        // CompoundButtonBindingAdapter.setChecked only changes the box when the value differs, so
        // the write-back through checkedListener does not loop.
        if ((dirtyFlags & 0x481L) != 0L) { CompoundButtonBindingAdapter.setChecked(optInCheckBox, accepted); }

        // The isEnabled value drives the placeholder's visibility and the error layout's selected
        // state.
        if ((dirtyFlags & 0x411L) != 0L) {
            placeholderFrame.setVisibility(VisibilityUtils.toVisibility(visible));
            errorInclude.setSelected(visible);
        }

        // The isDisabled value is passed as the visibility flag for both the scroll view and the
        // content layout.
        if ((dirtyFlags & 0x421L) != 0L) {
            scrollView.setVisibility(VisibilityUtils.toVisibility(isHidden));
            contentLayout.setVisibility(VisibilityUtils.toVisibility(isHidden));
        }

        if ((dirtyFlags & 0x441L) != 0L) { TextViewBindingAdapter.setText(titleText, name); }

        if ((dirtyFlags & 0x601L) != 0L) { progressBar.setVisibility(VisibilityUtils.toVisibility(enabled)); }

        // The included bindings run after this class has pushed their inputs, so the new title,
        // strings and listeners apply in the same pass.
        ViewDataBinding.executeBindingsOn(headerLayout);
        ViewDataBinding.executeBindingsOn(errorInclude);
    }

    /**
     * Slot map: 9 and 10 are the includes, 11 is info_text and 0 is the root frame. The 2 passed
     * on is the number of observable slots.
     */
    private MainScreenBinding(
        final DataBindingComponent component,
        final View view,
        final Object[] array) {

        super(
            component,
            view,
            2,
            (ToolbarBinding) array[9],
            (Button) array[7],
            (CheckBox) array[6],
            (CoordinatorLayout) array[1],
            (ConstraintLayout) array[5],
            (TextView) array[11]);

        // Makes this binding the container of the app bar binding.
        this.setContainedBinding(headerLayout);

        confirmButton.setTag(null);
        optInCheckBox.setTag(null);

        contentFrame = (FrameLayout) array[0];
        contentFrame.setTag(null);

        placeholderFrame = (FrameLayout) array[2];
        placeholderFrame.setTag(null);

        // The error include is held here rather than in the superclass.
        errorInclude = (TitleSubtitleBindingBase) array[10];
        this.setContainedBinding(errorInclude);

        scrollView = (NestedScrollView) array[3];
        scrollView.setTag(null);

        titleText = (TextView) array[4];
        titleText.setTag(null);

        progressBar = (ProgressBar) array[8];
        progressBar.setTag(null);

        rootCoordinator.setTag(null);

        contentLayout.setTag(null);

        setRootTag(view);

        // These ids match the cases in onItemClick.
        secondaryClickListener = new ItemClickListener(this, 2);
        tertiaryClickListener = new ItemClickListener(this, 3);
        primaryClickListener = new ItemClickListener(this, 1);

        // Schedules the first full pass with bit 1024.
        invalidateAll();
    }
}
