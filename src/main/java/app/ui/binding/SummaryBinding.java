/*
 * Binds a title string into the subtitle view by formatting it into the string_more_stations
 * resource. setTitle and invalidateAll each set one dirty bit and request a rebind.
 * executeBindings clears the bits and, when either bit is set, rebuilds the text and assigns it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class SummaryBinding extends TitleButtonBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // The title and action views are found by id into slots 2 and 3; slot 1 holds the subtitle
        // view and slot 0 the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.titleView, 2);
        sViewsWithIds.put(ResourceIds.actionButton, 3);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (Button) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and bit 1 a title change; mask 3 in executeBindings
            // fires on either.
            this.mDirtyFlags = 2;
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(300);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        String subtitleViewTextOld = null;
        if ((dirtyFlags & 3) != 0) {
            // Example: after setTitle("5"), bit 1 is set and the resource is formatted with "5" as
            // its argument.
            subtitleViewTextOld = this.subtitleView.getResources().getString(ResourceIds2.string_more_stations, title);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleViewTextOld);
        }
    }
}
