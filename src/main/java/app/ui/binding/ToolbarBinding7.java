/*
 * Binds four values to a collapsing app bar header that holds a toolbar, two title text views and
 * an expandable description text. Setters store a field, set one dirty bit and schedule a rebind:
 * 0x1 for the navigation listener, 0x2 from setTitle, 0x4 from setDescription and 0x8 for the
 * subtitle. invalidateAll sets 0x10. executeBindings takes and clears the flags, computes
 * visibility for the two texts that can be hidden, and updates each group of views only when its
 * bit or 0x10 is set. App-specific adapters from the binding component handle the app bar title
 * and the toolbar's navigation click.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class ToolbarBinding7 extends CollapsingHeaderBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ReadMoreTextView descriptionView;
    private final TextView titleView4;
    private long mDirtyFlags = -1L;

    public ToolbarBinding7(@NonNull DataBindingComponent component, @NonNull View view) {
        // Six slots: app bar 0, collapsing layout 1, titleView4 2, superclass text view 3,
        // description 4 and toolbar 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // Stored in description, which feeds titleView and its visibility through mask 0x12.
        this.description = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setNavigationListener(View.OnClickListener listener) {
        this.navigationListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(272);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setDescription(String description) {
        // Stored in title, which feeds both the collapsing toolbar title and titleView4 through
        // mask 0x14.
        this.title = description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.navigationListener == variableId) {
            setNavigationListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        View.OnClickListener navigationListener = this.navigationListener;
        String description = this.description;
        String title = this.title;
        String subtitle = this.subtitle;

        boolean isDescriptionVisible = false;
        if ((dirtyFlags & 0x12L) != 0L) {
            // isDescriptionVisible is false only for null; an empty string counts as present.
            isDescriptionVisible = description != null;
        }
        boolean isVisible = false;
        if ((dirtyFlags & 0x18L) != 0L) {
            // Same rule for the subtitle: only null makes isVisible false.
            isVisible = subtitle != null;
        }

        // View updates
        if ((dirtyFlags & 0x10L) != 0L) {
            // Runs only after invalidateAll, since no setter sets 0x10.
            this.mBindingComponent.getAppBindingAdapters().setTitleVisibleExpanded(this.appBar, false);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // The same string goes to the collapsing layout title and to titleView4.
            this.collapsingToolbar.setTitle(title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView4, title);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, subtitle);
            this.descriptionView.setVisibility(VisibilityUtils.toVisibility(isVisible));
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            // Example: setNavigationListener(l) sets only 0x1, which matches this mask alone, so
            // no text view is touched in that pass.
            this.mBindingComponent.getAppBindingAdapters().setNavigationClickListener(this.toolbar, navigationListener);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, description);
            this.titleView.setVisibility(VisibilityUtils.toVisibility(isDescriptionVisible));
        }
    }

    private ToolbarBinding7(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] objects) {
        super(component, view, 0,
                (AppBarLayout) objects[0],
                (CollapsingToolbarLayout) objects[1],
                (Toolbar) objects[5],
                (TextView) objects[3]);

        // Runs before the setTag calls and before invalidateAll(), which schedules the first binding pass.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);
        
        this.appBar.setTag(null);
        this.collapsingToolbar.setTag(null);
        
        this.titleView4 = (TextView) objects[2];
        this.titleView4.setTag(null);
        
        this.descriptionView = (ReadMoreTextView) objects[4];
        this.descriptionView.setTag(null);
        
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        
        setRootTag(view);
        invalidateAll();
    }
}
