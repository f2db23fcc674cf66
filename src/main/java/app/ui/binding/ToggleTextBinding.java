/*
 * Binds a checked flag and a click handler to a single text view that is also the layout root. The
 * text is one of two resource strings chosen by checked, and clicks are forwarded through a reused
 * ToggleClickListener. Setters raise a bit (0x1 checked, 0x2 click handler; 0x4 is a full
 * invalidation) and request a rebind. executeBindings snapshots and clears the bits and updates
 * the text or the listener only when its bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds2;

public class ToggleTextBinding extends ToggleBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = null;
    /**
     * Created on the first bind that has a non-null handler and reused afterwards.
     */
    private ToggleClickListener clickWrapper;
    @NonNull
    private final TextView label;
    private long dirtyFlags;

    public ToggleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private ToggleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;

        label = (TextView) bindings[0];

        label.setTag(null);

        setRootTag(root);
        // Replaces the -1 above with 0x4, so the first bind sets both the text and the listener.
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
            dirtyFlags = 0x4L;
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
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickListener = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.checked == variableId) {
            // The cast unboxes, so a null value for this id throws.
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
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
        boolean checked = this.checked;
        View.OnClickListener clickHandler = this.clickListener;

        ToggleClickListener clickHandlerAndroidOmni1 = null;
        String text = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                dirtyFlags |= (checked) ? 0x10L : 0x8L;
            }

            // Example: setChecked(false) sets 0x1, which matches 0x5, so the text becomes the
            // uncheckedText string. 0x1 & 0x6 is zero, so the click listener stays as it is.
            if (checked)
                text = label.getResources().getString(ResourceIds2.checkedText);
            else
                text = label.getResources().getString(ResourceIds2.uncheckedText);

        }
        // With a null handler the local stays null, and the label's listener is cleared below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickHandler != null) {
                if (clickWrapper == null) {
                    clickWrapper = new ToggleClickListener();
                }
                clickHandlerAndroidOmni1 = clickWrapper.withDelegate(clickHandler);
            }
        }

        if ((dirtyFlags & 0x6) != 0) {
            label.setOnClickListener(clickHandlerAndroidOmni1);
        }
        if ((dirtyFlags & 0x5) != 0) {
            TextViewBindingAdapter.setText(label, text);
        }
    }


    /**
     * Forwards clicks to a replaceable delegate, so one listener object stays attached while the
     * handler changes.
     */
    public static class ToggleClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ToggleClickListener withDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so passing the result to setOnClickListener clears
            // the listener.
            return (this.delegate == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
