/*
 * Binds a title string and a click listener to a row layout whose root is a ConstraintLayout.
 * Setters store the value, set bit 0x1 for the title or 0x2 for the listener, and schedule a
 * rebind, while invalidateAll sets bit 0x4. executeBindings writes the title into the label when
 * 0x1 or 0x4 is set. It replaces the root's click listener when 0x2 or 0x4 is set, routing clicks
 * through one reused ClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ClickableCardBinding3 extends ClickableRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    private final ConstraintLayout root;
    /**
     * Wrapper created on the first pass that sees a non-null listener and reused afterwards, so a
     * rebind does not allocate a new wrapper each time.
     */
    private ClickHandler listener;

    static {
        // The row view and icon go to slots 2 and 3; slots 0 and 1 are the tagged root and label.
        sViewsWithIds.put(ResourceIds.rowView, 2);
        sViewsWithIds.put(ResourceIds.rowIcon, 3);
    }

    public ClickableCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 4L;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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
        String title = this.title;
        View.OnClickListener listener = this.clickListener;

        ClickHandler clickHandler = null;
        // With a null listener clickHandler stays null, so the root's click listener is cleared
        // rather than left pointing at the old delegate.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (listener != null) {
                ClickHandler handler = this.listener;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.listener = handler;
                }
                // wrap swaps the delegate on the shared handler and returns that same handler, so
                // a root that already holds it calls the new delegate too.
                clickHandler = handler.wrap(listener);
            }
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            // Example: setClickListener(null) sets bit 0x2, the mask 0x6 matches, and the root
            // receives null.
            this.root.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
        }
    }

    private ClickableCardBinding3(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // Passes the row view, icon and label up to the superclass; this.label below is the
        // superclass field filled from slot 1.
        super(component, root, 0, (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards clicks to whichever listener was last given to wrap; wrap returns null for a null
     * listener, so the binding never installs a handler with no delegate.
     */
    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            delegate.onClick(view);
        }
    }
}
