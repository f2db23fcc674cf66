/*
 * Binds title, subtitle and enabled values to a status row with two text views, a progress bar and
 * an icon. Each setter stores its value, sets a dirty bit (0x1 subtitle, 0x2 enabled, 0x4 title;
 * 0x8 is a full invalidation), notifies observers and requests a rebind. executeBindings takes and
 * clears the bits atomically and updates only the views whose own bit, or the full-invalidation
 * bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds2;
import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class ProgressStatusBinding extends ProgressBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout root;

    public ProgressStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ProgressStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[4],
                (ImageView) bindings[3], (TextView) bindings[1]);
        // Throws at construction when no binding component was supplied, because executeBindings
        // calls the enabled adapter through mBindingComponent.
        ensureBindingComponentIsNotNull(ScreenViewModel.class);

        dirtyFlags = -1L;

        titleView.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        progressBar.setTag(null);
        iconView.setTag(null);
        detailView.setTag(null);

        setRootTag(root);

        // Replaces the -1 above with 0x8, so the first bind refreshes every view.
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered (local field count 0), so this always reports no change.
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            // The cast unboxes, so a null value for this id throws instead of reaching the setter.
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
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
        String subtitle = this.subtitle;

        String subtitleAndroidStringsSubtitleViewModel1 = null;
        boolean enabled = this.enabled;

        String title = this.title;

        // The subtitle is shown through a format resource rather than as raw text, and is
        // formatted only when bit 0x1 or 0x8 is set.
        if ((dirtyFlags & 0x9L) != 0) {
            subtitleAndroidStringsSubtitleViewModel1 = detailView.getResources().
                    getString(ResourceIds2.subtitleFormat, subtitle);
        }
        // Example: setTitle("Done") sets 0x4, and 0x4 & 0xc is nonzero, so the title is updated.
        // 0x4 & 0xa and 0x4 & 0x9 are both zero, so the progress bar and the detail line are left
        // alone.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The one enabled value drives both the progress bar's visibility and the icon's
            // enabled state, so the two always update together.
            progressBar.setVisibility(VisibilityUtils.toVisibility(enabled));
            mBindingComponent.getAppBindingAdapters().setEnabled(iconView, enabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(detailView, subtitleAndroidStringsSubtitleViewModel1);
        }
    }
}
