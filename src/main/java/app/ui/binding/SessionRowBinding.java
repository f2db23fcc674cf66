/*
 * Binds a checked flag, an enabled flag and three texts to a checkbox and three text views. Each
 * setter stores into an inherited field, sets one bit, notifies and requests a rebind. The field
 * names cross over: setTitle fills subtitle (shown in titleText), setSubtitle fills hint (shown in
 * subtitleText) and setHint fills title (shown in hintText). executeBindings applies each group
 * whose bit, or the invalidateAll bit 0x20, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class SessionRowBinding extends CheckItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The sessionRowView id fills slot 5, which the constructor passes to the superclass as a
        // plain View that no binding step updates.
        sViewsWithIds.put(ResourceIds.sessionRowView, 5);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SessionRowBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are requested: 0 to 4 are located through layout tags and 5 through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SessionRowBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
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
            // 0x20 is included in every group mask, so this forces a full refresh on the next
            // pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.subtitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(282);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable CharSequence Subtitle) {
        this.hint = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(362);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.title = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The checked and enabled ids are unboxed, so a null variable there throws
        // NullPointerException. setSubtitle takes any CharSequence, so styled text passes through.
        // title and hint are cast to String, so a non-String CharSequence for them throws
        // ClassCastException.
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (com.cyvator.BR.hint == variableId) {
            setHint((String) variable);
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
            // Reading and clearing the mask in one locked step lets setter calls made during this
            // pass mark bits for the next one.
            mDirtyFlags = 0;
        }
        boolean checked = this.checked;
        CharSequence hint = this.hint;
        String title = this.title;

        boolean enabled = this.enabled;

        String subtitle = this.subtitle;

        // Each mask pairs one setter bit with 0x20; for example, 0x22 refreshes subtitleText's
        // text after setSubtitle or invalidateAll.
        long hintDirtyFlags = dirtyFlags & 0x22L;
        long titleDirtyFlags = dirtyFlags & 0x24L;
        long enabledDirtyFlags = dirtyFlags & 0x28L;
        long subtitleDirtyFlags = dirtyFlags & 0x30L;

        if ((dirtyFlags & 0x21L) != 0) {
            // The adapter call is made only when the checked bit (0x1) or the all-bit is set.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if (enabledDirtyFlags != 0) {
            // One flag drives both views: setEnabled(false) hides the checkbox and subtitleText
            // together, while subtitleText's text is still updated under its own mask.
            this.checkBox.setVisibility(VisibilityUtils.toVisibility(enabled));
            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(enabled));
        }
        if (subtitleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if (hintDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, hint);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.hintText, title);
        }
    }

}
