/*
 * Binds two strings to two text views in a linear layout, and sets the first view's visibility
 * from whether its string is null. setSubtitle sets bit 0x1, setTitle sets 0x2 and invalidateAll
 * sets 0x4. executeBindings updates each view only when its own bit or the full-refresh bit is in
 * the captured mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class TitleSubtitleBinding extends TitleBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;
    private final TextView mSubtitle;
    private final TextView mTitle;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // Stored in the inherited subtitle field, which is written to mSubtitle under mask 0x6.
        this.subtitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Stored in the inherited title field, which drives mTitle's text and visibility under
        // mask 0x5.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = this.title;
        String title = this.subtitle;
        boolean subtitleNotNull = false;
        // subtitleNotNull is only worked out when the mask calls for it. For example,
        // setSubtitle(null) sets 0x1, the flag stays false, and mTitle gets null text with the
        // visibility VisibilityUtils maps false to.
        if ((dirtyFlags & 0x5L) != 0 && subtitle != null) {
            subtitleNotNull = true;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, subtitle);
            // Visibility is set right after the text, so both follow the same value.
            this.mTitle.setVisibility(VisibilityUtils.toVisibility(subtitleNotNull));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, title);
        }
    }

    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root is at slot 0, the title at 1 and the subtitle at 2, all found by tag, since the
        // superclass takes no views.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        this.mSubtitle = (TextView) bindings[2];
        this.mSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
