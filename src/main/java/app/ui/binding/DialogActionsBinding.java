/*
 * Binds a layout holding a title text, a primary button and a clickable message text to two
 * variables, a title string and a PostBookingCallbacks handler. Setters record which variable
 * changed in a dirty-flag bitmask and request a rebind; executeBindings later reads and clears the
 * mask under the object's lock and updates only the views whose inputs changed. Clicks go through
 * two ItemClickListener instances tagged 1 and 2 into onItemClick, which reads the current handler
 * at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.PostBookingCallbacks;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;

public class DialogActionsBinding extends DetailsBinding implements ItemClickListener.OnItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final Button primaryButton;
    private final LinearLayout rootLayout;
    private final TextView messageText;
    private final TextView titleText;
    /**
     * Bit 0x1 marks details changed, 0x2 title, 0x4 a full rebind; it starts as -1, but the
     * constructor's invalidateAll replaces that with 0x4.
     */
    private long dirtyFlags = -1;

    public DialogActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                4, includes, viewsWithIds));
    }

    private DialogActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.primaryButton = (Button) bindings[2];
        this.primaryButton.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        setRootTag(root);
        // These ids match the cases in onItemClick: 2, attached to messageText, leads to
        // requestCalendarPermission; 1, attached to primaryButton, leads to onDismiss.
        secondaryClickListener = new ItemClickListener(this, 2);
        primaryClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void setDetails(@Nullable PostBookingCallbacks Details) {
        // Only bit 0x1 is set, and executeBindings has no branch for it alone; no view depends on
        // the handler because onItemClick reads details when a click happens.
        this.details = Details;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.details == variableId) {
            setDetails((PostBookingCallbacks) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The mask is swapped to zero under the lock before views are touched, so a setter running
     * meanwhile sets its bit for the next pass instead of losing it. The title is applied when bit
     * 0x2 or 0x4 is set (mask 0x6); after setTitle alone the mask is 0x2, so only the title text
     * updates.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Listeners are attached only on a full rebind, since the listener objects never change
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.messageText.setOnClickListener(secondaryClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        PostBookingCallbacks Details = details;
        boolean detailsJavaLangObjectNull = false;

        // With no handler set, a click is ignored instead of throwing.
        detailsJavaLangObjectNull = (Details) != (null);
        if (detailsJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    Details.requestCalendarPermission();
                    break;
                }
                case 1: {
                    Details.onDismiss();
                    break;
                }
            }
        }
    }
}
