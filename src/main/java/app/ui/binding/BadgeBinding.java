/*
 * Binds a LinearLayout root and its TextView child to a progress number, an invisible flag and a
 * FilterListener model. Each setter stores its value, ORs a bit into mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings later snapshots those bits and updates only
 * the views whose bits are set. A click on the root reaches onItemClick, which forwards it to the
 * current model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.booking2.FilterListener;
import app.callback.ItemClickListener;
import ui.binding.VisibilityUtils;

public class BadgeBinding extends ProgressStateBinding implements app.callback.ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public BadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views with no includes or id table; the private constructor casts
        // index 0 to the root layout and index 1 to the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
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
            // Assigning rather than ORing is enough here. executeBindings tests progress with mask
            // 0x9, visibility with 0xC and the click listener with 0x8, and all three include 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(FilterListener Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 appears in no mask in executeBindings, so a new model changes no view. It is
        // read only when a click arrives.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setProgress(int Progress) {
        this.progress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // model
        FilterListener model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onChange();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.model == variableId) {
            setModel((FilterListener) variable);
        } else if (com.cyvator.BR.progress == variableId) {
            // A null value throws NullPointerException when it is unboxed to int. Unknown ids
            // change nothing and return false.
            setProgress((int) variable);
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
            // Clearing under the lock means a setter that runs during this pass marks its bit for
            // the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        int Progress = this.progress;
        boolean Invisible = this.invisible;
        long progressDirty = 0x9L & dirtyFlags;
        boolean visible = false;
        String progressText;
        boolean hasProgress;
        // Example: progress 5 with bit 0x1 set gives the text "5" and hasProgress true. Progress 0
        // gives the text "0" and hasProgress false, so the label gets toVisibility(false).
        if (progressDirty != 0) {
            progressText = String.valueOf(Progress);
            if (Progress != 0) {
                hasProgress = true;
            } else {
                hasProgress = false;
            }
        } else {
            progressText = null;
            hasProgress = false;
        }
        long invisibleDirty = 0xcL & dirtyFlags;
        if (invisibleDirty != 0) {
            visible = !Invisible;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if (invisibleDirty != 0) {
            this.mboundView0.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if (progressDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, progressText);
            this.mboundView1.setVisibility(VisibilityUtils.toVisibility(hasProgress));
        }
    }
// flag mapping
//   flag 0 (0x1L): progress
//   flag 1 (0x2L): model
//   flag 2 (0x4L): invisible
//   flag 3 (0x8L): invalidate all
}
