/*
 * Binds two TextViews, a title and a subtitle, under a LinearLayout container, and declares no
 * settable variables, so setVariable rejects every id. The constructor maps three views, clears
 * their tags and calls invalidateAll, which sets the full-refresh bit 0x4. The next
 * executeBindings takes a copy of the bits, clears them, and copies the title and subtitle fields
 * into their views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelPairBinding extends LinearContainerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    private long mDirtyFlags = -1;
    private final TextView titleView;
    private final TextView subtitleView;

    public LabelPairBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 the container, 1 the title view, 2 the subtitle view; no ids are mapped,
        // so all three are located by their binding tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private LabelPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View aRoot, Object[] bindings) {
        super(bindingComponent, aRoot, 0
                , (LinearLayout) bindings[0]
        );
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.container.setTag(null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returning false tells the caller this layout has no variable with that id.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Both masks include the full-refresh bit 0x4, so each invalidateAll pass writes both
        // texts.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
