/*
 * Binds a collapsing app-bar header to plain values: three strings shown as text, a collapsed flag
 * for title visibility and two click listeners. Each setter stores its value, marks its own dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock and writes
 * only the views whose bits are set, with bit 0x100 from invalidateAll forcing every write. Some
 * writes go through the app binding adapters reached via the DataBindingComponent, so a binding
 * built without one fails early in the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.ScreenViewModel;

public class CollapsingToolbarBinding extends CollapsingHeaderBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 secondary click, 0x4 primary click, 0x8 title, 0x10 collapsed, 0x20 hero title,
     * 0x40 subtitle, 0x80 action label, 0x100 full rebind.
     */
    private long dirtyFlags = -1;

    private final TextView titleView3;

    private final TextView subtitleView2;

    public CollapsingToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7. Indexes 2 and 7 are the two text views held only by this
        // class; the rest go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CollapsingToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (CollapsingToolbarLayout) bindings[1]
                , (Toolbar) bindings[5]
        );
        // Throws right away if no DataBindingComponent was supplied, rather than at the first
        // executeBindings, which calls getAppBindingAdapters on it.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        appBar.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        hintView.setTag(null);
        collapsingToolbar.setTag(null);
        titleView3 = (TextView) bindings[2];
        titleView3.setTag(null);
        subtitleView2 = (TextView) bindings[7];
        subtitleView2.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    @Override
    public void setPrimaryClick(View.OnClickListener primaryClick) {
        this.primaryClick = primaryClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(272);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClick(View.OnClickListener secondaryClick) {
        this.secondaryClick = secondaryClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(274);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(351);
        super.requestRebind();
    }

    @Override
    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setHeroTitle(String heroTitle) {
        this.heroTitle = heroTitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.collapsed == variableId) {
            setCollapsed((boolean) variable);
        } else if (com.cyvator.BR.primaryClick == variableId) {
            setPrimaryClick((View.OnClickListener) variable);
        } else if (com.cyvator.BR.secondaryClick == variableId) {
            setSecondaryClick((View.OnClickListener) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.actionLabel == variableId) {
            setActionLabel((String) variable);
        } else if (com.cyvator.BR.heroTitle == variableId) {
            setHeroTitle((String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener secondaryClick = this.secondaryClick;
        View.OnClickListener primaryClick = this.primaryClick;
        String title = this.title;
        boolean collapsed = this.collapsed;
        String heroTitle = this.heroTitle;
        String subtitle = this.subtitle;
        String actionLabel = this.actionLabel;
        int collapsedViewGONEViewVISIBLE = 0;
        // Example: setCollapsed(true) gives dirtyFlags 0x10, so the title view becomes GONE; false
        // makes it VISIBLE.
        if ((dirtyFlags & 0x110L) != 0) {
            if ((dirtyFlags & 0x110L) != 0) {
                if (collapsed) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            collapsedViewGONEViewVISIBLE = collapsed ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full rebind. The app bar is told expanded false on the first bind and
            // after invalidateAll, and later setter calls never move it.
            this.mBindingComponent.getAppBindingAdapters().setAppBarExpanded(this.appBar, false);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // A title change (0x8) rewrites only the text, while a collapsed change (0x10)
            // rewrites only the visibility; both happen on a full rebind.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.titleView.setVisibility(collapsedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, actionLabel);
        }
        // The hero title feeds three places at once: the hint view, the collapsing toolbar's title
        // through the adapter, and the third title view.
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, heroTitle);
            this.mBindingComponent.getAppBindingAdapters().setCollapsingTitle(this.collapsingToolbar, heroTitle);
            TextViewBindingAdapter.setText(this.titleView3, heroTitle);
        }
        // A null secondary click removes any listener from the view.
        if ((dirtyFlags & 0x101L) != 0) {
            this.subtitleView2.setOnClickListener(secondaryClick);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView2, subtitle);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The primary click is attached through the view model adapter to the toolbar, not set
            // directly.
            this.mBindingComponent.getAppBindingAdapters().setNavigationClickListener(this.toolbar, primaryClick);
        }
    }
}
