/*
 * Binds a click handler, a body text and a label to a layout with a title, a read-more text view
 * and a toggle button. Setters store values in inherited fields, raise a bit (0x1 click handler,
 * 0x2 label, 0x4 text; 0x8 is a full invalidation) and request a rebind. executeBindings snapshots
 * and clears the bits, attaches the handler to the button through a reused ReadMoreClickListener,
 * and writes the text and label to their views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.borjabravo.readmoretextview.ReadMoreTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReadMoreBinding2 extends ReadMoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = null;
    /**
     * Created on the first bind that has a non-null handler and reused afterwards, so later binds
     * only swap the delegate.
     */
    private ReadMoreClickListener clickWrapper;
    /**
     * This title view is held here rather than in the superclass; it displays the label.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final ConstraintLayout root;
    private long dirtyFlags;

    public ReadMoreBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));

    }

    private ReadMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ReadMoreTextView) bindings[3], (Button) bindings[2]);
        dirtyFlags = -1L;

        readMoreText.setTag(null);
        toggleButton.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);

        setRootTag(root);
        // Replaces the -1 above with 0x8, so the first bind touches every view.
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
                return false;
        }
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        // Stored in clickListener, the field that executeBindings reads.
        this.clickListener = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, so the caller knows this layout has no such variable.
        if (com.cyvator.BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (com.cyvator.BR.text == variableId) {
            setText((String) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((String) variable);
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
        View.OnClickListener clickHandler = this.clickListener;
        // The label is read into a local named subtitle and ends up in titleView.
        String subtitle = this.label;
        String text = this.text;

        ReadMoreClickListener clickHandlerAndroidOmni1 = null;

        // Example: setClickHandler(h) sets 0x1, which matches 0x9, so the wrapper gets h as its
        // delegate and is set on toggleButton. With a null handler the local stays null, and the
        // button's listener is cleared.
        if ((dirtyFlags & 0x9L) != 0) {
            if (clickHandler != null) {
                if (clickWrapper == null) {
                    clickWrapper = new ReadMoreClickListener();
                }
                clickHandlerAndroidOmni1 = clickWrapper.withDelegate(clickHandler);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(readMoreText, text);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.widget.Button button = this.toggleButton;

            button.setOnClickListener(clickHandlerAndroidOmni1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(titleView, subtitle);
        }
    }

    /**
     * Forwards clicks to a replaceable delegate, so one listener object can stay attached while
     * the handler changes.
     */
    public static class ReadMoreClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ReadMoreClickListener withDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so passing the result to setOnClickListener clears
            // the listener.
            return (this.delegate == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Expects a delegate; executeBindings gives the wrapper a non-null one before
            // attaching it.
            this.delegate.onClick(arg0);
        }
    }
}
