/*
 * Binds four values to three text views inside a LinearLayout. setLabel, setTitle, setCaption and
 * setSize each store a value, set their own bit (0x2, 0x4, 0x10, 0x20), notify and request a
 * rebind. setCount and setActive only store a value and schedule nothing. executeBindings applies
 * each group whose bit, or the invalidateAll bit 0x40, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class LinearTextBinding extends TripleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are requested, all located through layout tags, since no sViewsWithIds map is
        // given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The int size id is unboxed, so a null variable there throws NullPointerException; the
        // String ids accept null.
        if (com.cyvator.BR.count == variableId) {
            setCount((Integer) variable);
        } else if (com.cyvator.BR.active == variableId) {
            setActive((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else if (com.cyvator.BR.size == variableId) {
            setSize((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String caption = this.caption;
        String title = this.title;
        String label = this.label;
        int size = this.size;

        // Each mask pairs one setter bit with the 0x40 all-bit; for example, 0x42 refreshes
        // secondText after setLabel or invalidateAll.
        long captionDirtyFlags = dirtyFlags & 0x42L;
        long titleDirtyFlags = dirtyFlags & 0x44L;
        long labelDirtyFlags = dirtyFlags & 0x50L;
        boolean labelNotNull = false;
        // Only null hides firstText: an empty string still gives toVisibility(true), so the view
        // stays visible with no text.
        if (labelDirtyFlags != 0 && label != null) {
            labelNotNull = true;
        }
        long sizeDirtyFlags = dirtyFlags & 0x60L;

        if (labelDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.firstText, label);
            this.firstText.setVisibility(VisibilityUtils.toVisibility(labelNotNull));
        }
        if (sizeDirtyFlags != 0) {
            // size is passed unchanged to setTextColor, so it is read as a packed ARGB color; 0
            // gives fully transparent text.
            this.firstText.setTextColor(size);
        }
        if (captionDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.secondText, caption);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.thirdText, title);
        }
    }

    private LinearTextBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.firstText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCount(@Nullable Integer Count) {

        this.count = Count;
    }

    @Override
    public void setActive(boolean Active) {

        this.checked = Active;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        // setLabel fills the inherited caption field, which executeBindings writes to secondText.
        this.caption = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The title goes to thirdText under mask 0x44.
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(387);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String Caption) {
        // setCaption fills the inherited label field, which controls both firstText's text and
        // whether it is shown.
        this.label = Caption;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(388);
        super.requestRebind();
    }

    @Override
    public void setSize(int Size) {
        // The size field takes bit 0x20 and feeds only firstText's text color.
        this.size = Size;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(389);
        super.requestRebind();
    }
}
