/*
 * Binds a row made of a LinearLayout container, an ImageView icon and a TextView to two strings
 * and a click handler kept in inherited fields. Each setter stores its value, sets one dirtyFlags
 * bit under the object lock and requests a rebind. executeBindings then takes and clears the bits
 * and touches only the views whose inputs changed.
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
import ui.binding.Binder;

public class ActionRowBinding3 extends TitleBinding4 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Created on the first bind that has a non-null click handler and reused afterwards, so later
     * rebinds only swap the wrapped listener.
     */
    private ClickDelegate delegate;
    /**
     * Bit 1 marks secondaryText, 2 primaryText, 4 clickHandler and 8 a full rebind from
     * invalidateAll.
     */
    private long dirtyFlags;
    private final LinearLayout container;
    private final ImageView icon;

    public ActionRowBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    private ActionRowBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2]);
        this.dirtyFlags = -1;
        ensureBindingComponentIsNotNull(Binder.class);
        this.textView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(view);
        // Replaces the -1 above with the full-rebind bit 8 and schedules the first
        // executeBindings, which fills the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 8, so this one bit refreshes all views.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setPrimaryText(String secondaryText) {
        // Stored in secondaryText, which executeBindings passes to loadImage as the icon's source.
        this.secondaryText = secondaryText;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    /**
     * The parameter is stored in primaryText, which executeBindings shows in the textView.
     */
    @Override
    public void setSecondaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the three ids of this layout return true; any other id leaves all state as it was.
        if (com.cyvator.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else if (com.cyvator.BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (com.cyvator.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during binding sets a
            // fresh bit that a later pass picks up.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String secondaryText = this.secondaryText;
        String primaryText = this.primaryText;
        View.OnClickListener clickHandler = this.clickHandler;
        // Example: dirtyFlags 1 gives 1 & 9 = 1, so ic_kitchen goes to loadImage; dirtyFlags 4
        // gives 0, and the image call below is skipped.
        int iconRes = (dirtyFlags & 9) != 0 ? R.drawable.ic_kitchen : 0;
        ClickDelegate clickHandlerAndroidViewViewOnClickListener = null;
        // With a null handler the wrapper stays null, and the container's click listener is
        // cleared below.
        if ((dirtyFlags & 12) != 0 && clickHandler != null) {
            ClickDelegate androidViewViewOnClickListener;
            if (this.delegate == null) {
                androidViewViewOnClickListener = new ClickDelegate();
                this.delegate = androidViewViewOnClickListener;
            } else {
                androidViewViewOnClickListener = this.delegate;
            }
            clickHandlerAndroidViewViewOnClickListener = androidViewViewOnClickListener.withListener(clickHandler);
        }
        // Example: after only setClickHandler, dirtyFlags is 4; 4 & 10 = 0 leaves the text alone,
        // while 4 & 12 = 4 rebinds the click listener.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.textView, primaryText);
        }
        if ((dirtyFlags & 12) != 0) {
            this.container.setOnClickListener(clickHandlerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.icon, secondaryText, null, 0, iconRes, null, 0.0f, 0.0f, false, false, false, null);
        }
    }

    /**
     * Forwards each click to the listener last passed to withListener, so one instance can serve
     * every rebind.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        // Returns null when no listener is given, so the view's click handler is cleared.
        public ClickDelegate withListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
}
