/*
 * Drives a bottom navigation view, a divider and a label from four variables: selected tab, nav
 * shown, badge shown and expanded. Each setter stores its value, sets its own dirty bit (expanded
 * 0x1, badge 0x2, nav 0x4, tab 0x8), notifies listeners and requests a rebind. executeBindings
 * takes a copy of the bits under the monitor, clears them, and touches only the views whose masks
 * match. The 0x10 bit from invalidateAll matches every mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class NavBarBinding extends BottomNavBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags = -1;
    private final TextView labelView;

    public NavBarBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Four slots: 0 the root layout, 1 the divider, 2 the navigation view, 3 the label.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private NavBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View aRoot, Object[] bindings) {
        super(bindingComponent, aRoot, 0
                , (BottomNavigationView) bindings[2]
                , (View) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Checks the binding component up front, since executeBindings reaches setGone and
        // setEdgeFlagsDetailed through mBindingComponent.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        this.navView.setTag(null);
        this.divider.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(aRoot);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, the full-refresh bit present in every mask of executeBindings, so the
            // next pass rewrites all views.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedTab(int SelectedTab) {
        this.selectedTab = SelectedTab;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public void setShowNav(boolean ShowNav) {
        this.showNav = ShowNav;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(309);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(boolean ShowBadge) {
        this.showBadge = ShowBadge;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(316);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(322);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.selectedTab == variableId) {
            setSelectedTab((int) variable);
        } else if (com.cyvator.BR.showNav == variableId) {
            setShowNav((boolean) variable);
        } else if (com.cyvator.BR.showBadge == variableId) {
            setShowBadge((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        // False means the id is not one of the four variables; the int and boolean casts unbox, so
        // a null value for a known id throws NullPointerException.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        boolean showBadge = this.showBadge;
        boolean showNav = this.showNav;
        int selectedTab = this.selectedTab;
        boolean hideNav = false;
        // hideLabel is the inverse of showBadge: setShowBadge(true) sets 0x2, which matches 0x12,
        // so setGone receives false for the label while the nav view, masked by 0x14, is left
        // alone.
        boolean hideLabel = (dirtyFlags & 0x12L) != 0 ? !showBadge : false;
        if ((dirtyFlags & 0x14L) != 0) {
            hideNav = !showNav;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setGone(navView, hideNav);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Edge flags depend on no variable, so they are applied only on a full refresh.
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(navView, false, true, false, false, false);
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(labelView, false, true, false, false, false);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.divider.setVisibility(VisibilityUtils.toVisibility(expanded));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The int goes to TextView's int overload of setText, which reads it as a string
            // resource id, so selectedTab must name a string resource.
            this.labelView.setText(selectedTab);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setGone(this.labelView, hideLabel);
        }
    }
}
