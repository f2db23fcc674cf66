/*
 * Binds a text string and a click listener onto a layout whose root LinearLayout takes the clicks
 * and whose TextView shows the text. Setters record a dirty bit (1 for text, 2 for listener) and
 * request a rebind; executeBindings applies only the parts that changed, and bit 4 forces both.
 * The listener is not put on the root directly. It goes through one reused ClickForwarder, which
 * is retargeted whenever the listener changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;

public class ClickableTextBinding extends ImageActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first non-null listener and kept afterwards so later listeners only retarget
     * it.
     */
    private ClickForwarder mOldClickListener;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    static {
        // imageView has an id but no expression and fills slot 2 of the three-slot array; slots 0
        // and 1 hold the root and the text view.
        sViewsWithIds.put(R.id.imageView, 2);
    }

    public ClickableTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks (5 and 6), so it refreshes the text and the listener
            // together.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    public void setText(String str) {
        this.text = str;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str2 = this.text;
        View.OnClickListener onClickListener = this.clickListener;
        long textDirty = 5L & j;
        long listenerDirty = j & 6L;
        ClickForwarder clickForwarder;
        // A null listener, or a pass where only the text changed, leaves clickForwarder null. The
        // root's listener is touched only when bit 2 or 4 is set, and a null listener then clears
        // it. Example: setting L1 and then L2 reuses the same forwarder and only swaps its target.
        if (listenerDirty != 0L && onClickListener != null) {
            ClickForwarder clickForwarder2 = this.mOldClickListener;
            if (clickForwarder2 == null) {
                clickForwarder2 = new ClickForwarder();
                this.mOldClickListener = clickForwarder2;
            }
            clickForwarder = clickForwarder2.setTarget(onClickListener);
        } else {
            clickForwarder = null;
        }
        if (listenerDirty != 0L) {
            this.mboundView0.setOnClickListener(clickForwarder);
        }
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, str2);
        }
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ImageView) objArr[2]);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) objArr[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Passes clicks on to a replaceable target so the view keeps one listener object across
     * changes. setTarget returns null for a null target, so callers can hand its result straight
     * to setOnClickListener.
     */
    public static class ClickForwarder implements View.OnClickListener {
        private View.OnClickListener target;

        public ClickForwarder setTarget(View.OnClickListener onClickListener) {
            this.target = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.target.onClick(view);
        }
    }
}
