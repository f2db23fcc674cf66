/*
 * Binds a screen with a header, a list, an action button, a second button, an error layout and a
 * progress bar, and routes three click callbacks to the bound FilterActions selection. Each setter
 * stores a value, sets one dirty bit and requests a rebind. executeBindings consumes the bits and
 * updates only the affected views, then executes the two included bindings so that values just
 * pushed into them apply in the same pass. Invalidation and pending-state checks also reach into
 * both included bindings, and a state change on the header binding marks this binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable2;
import app.fragments.FilterActions;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ui.binding.VisibilityUtils;

public class ChallengeDetailBinding extends ButtonListBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback8;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final ProgressBar mboundView4;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TitleSubtitleBindingBase mboundView2;
    /**
     * Bit 0x1 is a header change, 0x2 hasSelection, 0x4 selection, 0x8 collapsed, 0x10
     * showActions, 0x20 readOnly and 0x40 full refresh.
     */
    private long mDirtyFlags;

    public ChallengeDetailBinding(@Nullable final DataBindingComponent component, @NonNull final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, INCLUDES, VIEW_IDS));
    }

    /**
     * Handles change notices from the header binding, which is observed as local field 0. Only
     * field id 0 marks bit 0x1 and returns true so that a rebind follows; any other id is ignored.
     */
    private boolean onStateChanged(final InfoBinding arg0, final int arg1) {
        if (arg1 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since this binding
        // drives their executeBindings.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        // The included bindings are invalidated too, so a full refresh redraws their views even
        // when none of their variables changed.
        this.mboundView2.invalidateAll();
        this.headerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object obj, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onStateChanged((InfoBinding) obj, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setCollapsed(final boolean collapsed) {
        this.mCollapsed = collapsed;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setSelection(@Nullable final FilterActions filterActions) {
        this.mSelectedItem = filterActions;
        synchronized (this) {
            // Bit 0x4 is in no view mask; the selection is read only when a click arrives.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setHasSelection(final boolean hasSelection) {
        this.mHasSelection = hasSelection;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setShowActions(final boolean showActions) {
        // showActions is stored as mSelectionMode and drives the selected state of the error
        // layout under mask 0x50.
        this.mSelectionMode = showActions;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setReadOnly(final boolean readOnly) {
        this.mReadOnly = readOnly;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // The ids come from the ItemClickListener instances made in the constructor: 1 is the
        // action button, 2 the second button and 3 the error layout's click listener. Each case
        // does nothing when no selection is bound, and unknown ids fall through to nothing.
        switch (sourceId) {
            case 1: {
                final FilterActions mSelectedItem = this.mSelectedItem; {
                    final boolean b = mSelectedItem != null;
                    if (b) {
                        mSelectedItem.onFilterApplied();
                    }
                    return;
                }
            }
            case 2: {
                final FilterActions mSelectedItem2 = this.mSelectedItem; {
                    final boolean b2 = mSelectedItem2 != null;
                    if (b2) {
                        mSelectedItem2.onReset();
                    }
                    return;
                }
            }
            case 3: {
                // The selection is assigned to a Refreshable2 here, so the same object handles
                // apply, reset and refresh.
                final Refreshable2 mSelectedItem3 = this.mSelectedItem; {
                    final boolean b3 = mSelectedItem3 != null;
                    if (b3) {
                        mSelectedItem3.refresh();
                    }
                    return;
                }
            }
            default: {}
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.collapsed == variableId) {
            setCollapsed((boolean) variable);
        } else if (com.cyvator.BR.selection == variableId) {
            setSelection((FilterActions) variable);
        } else if (com.cyvator.BR.hasSelection == variableId) {
            setHasSelection((boolean) variable);
        } else if (com.cyvator.BR.showActions == variableId) {
            setShowActions((boolean) variable);
        } else if (com.cyvator.BR.readOnly == variableId) {
            setReadOnly((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean mHasSelection = this.mHasSelection;
        final boolean mReadOnly = this.mReadOnly;
        final boolean mSelectionMode = this.mSelectionMode;
        final boolean mCollapsed = this.mCollapsed;
        // Each mask pairs one variable bit with the full-refresh bit 0x40. For example,
        // setCollapsed(true) leaves 0x8, which passes 0x48 and enables the action button, while
        // 0x42, 0x50 and 0x60 give zero and leave the other views alone.
        final long n = mDirtyFlags & 0x42L;
        final long n2 = mDirtyFlags & 0x50L;
        final long n3 = mDirtyFlags & 0x60L;
        if ((mDirtyFlags & 0x48L) != 0x0L) {
            this.actionButton.setEnabled(mCollapsed);
        }
        // The listeners and the error texts never change, so they are set only on a full refresh;
        // the strings are read from the root's resources each time this branch runs.
        if ((mDirtyFlags & 0x40L) != 0x0L) {
            this.actionButton.setOnClickListener(this.mCallback7);
            this.mboundView2.setTitle(this.getRoot().getResources().getString(ResourceIds2.errorTitle));
            this.mboundView2.setSubtitle(this.getRoot().getResources().getString(ResourceIds2.errorSubtitle));
            this.mboundView2.setCaption(this.getRoot().getResources().getString(ResourceIds2.errorCaption));
            this.mboundView2.setClickListener(this.mCallback9);
            this.mboundView1.setOnClickListener(this.mCallback8);
        }
        if (n2 != 0L) {
            this.mboundView2.setSelected(mSelectionMode);
        }
        if (n != 0L) {
            final LinearLayout mboundView3 = this.mboundView3;
            mboundView3.setVisibility(VisibilityUtils.toVisibility(mHasSelection));
        }
        if (n3 != 0L) {
            final ProgressBar mboundView4 = this.mboundView4;
            mboundView4.setVisibility(VisibilityUtils.toVisibility(mReadOnly));
        }
        // Runs last so that the title, subtitle, caption, listener and selected state set above
        // reach the error layout's views in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView2);
        ViewDataBinding.executeBindingsOn(this.headerLayout);
    }

    private ChallengeDetailBinding(@Nullable final DataBindingComponent mBindingComponent, @NonNull final View mRoot, @Nullable final Object[] array) {
        // One local field is observed. The mapped array has eight slots, with slots 5 and 6
        // holding the included bindings and slot 7 the list.
        super(mBindingComponent, mRoot, 1, (Button) array[2], (RecyclerView) array[7], (InfoBinding) array[6]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object) null);
        this.mboundView0 = (CoordinatorLayout) array[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (TitleSubtitleBindingBase) array[5];
        // Links the included binding to this one, so a rebind it requests is handled through this
        // binding's pass.
        this.setContainedBinding(this.mboundView2);
        this.mboundView3 = (LinearLayout) array[1];
        this.mboundView3.setTag((Object) null);
        this.mboundView1 = (Button) array[3];
        this.mboundView1.setTag((Object) null);
        this.mboundView4 = (ProgressBar) array[4];
        this.mboundView4.setTag((Object) null);
        this.setContainedBinding(this.headerLayout);
        this.setRootTag(mRoot);
        // The callbacks are created before invalidateAll, so the full-refresh pass can attach
        // them.
        this.mCallback7 = new ItemClickListener(this, 1);
        this.mCallback9 = new ItemClickListener(this, 3);
        this.mCallback8 = new ItemClickListener(this, 2);
        this.invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 includes layout_error into slot 5 and appbar_action into slot 6.
        ChallengeDetailBinding.INCLUDES.setIncludes(0, new String[]{"layout_error", "appbar_action"}, new int[]{5, 6}, new int[]{LayoutIds.layoutError, LayoutIds.appbarAction});
        VIEW_IDS = new SparseIntArray();
        // The list has no binding expressions but is needed by id, so it takes slot 7.
        ChallengeDetailBinding.VIEW_IDS.put(ResourceIds.recyclerView, 7);
    }
}
