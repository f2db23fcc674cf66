/*
 * Binds a card of two text views and a button to header, subheader and footer strings and a
 * Refreshable view model: header fills titleText, subheader fills detailText, footer becomes the
 * button's label, and a click routed to onItemClick calls refresh() on the view model. Each setter
 * stores its value, ORs its dirty bit into mDirtyFlags and requests a rebind. executeBindings
 * later touches only the views whose bits are set. Bit 0x10 is the full-refresh bit, set by
 * invalidateAll, which the constructor calls.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.ui.listeners.Refreshable;

public class ActionButtonBinding4 extends InfoCardBinding implements ItemClickListener.OnItemClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 viewModel, 0x2 header, 0x4 footer, 0x8 subheader, 0x10 full
     * refresh. The field starts at -1, and the constructor's invalidateAll replaces that with
     * 0x10. After construction, reads and writes happen under the binding's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.Button actionButton;
    private final View.OnClickListener clickListener;

    public ActionButtonBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the layout's four views, which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.actionButton = (android.widget.Button) bindings[3];
        this.actionButton.setTag(null);
        this.detailText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setViewModel(Refreshable ViewModel) {
        // The view model is not pushed into any view; onItemClick reads this field when the button
        // is clicked, so the latest value set is the one refreshed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHeader(java.lang.String Header) {
        this.header = Header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public void setFooter(java.lang.String Footer) {
        this.footer = Footer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setSubheader(java.lang.String Subheader) {
        this.subheader = Subheader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onItemClick(int paramInt, android.view.View paramView) {
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set does nothing. The listener id is ignored because
        // this binding creates only one listener.
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id throws ClassCastException.
        if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((Refreshable) variable);
        } else if (com.cyvator.BR.header == variableId) {
            setHeader((java.lang.String) variable);
        } else if (com.cyvator.BR.footer == variableId) {
            setFooter((java.lang.String) variable);
        } else if (com.cyvator.BR.subheader == variableId) {
            setSubheader((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step. A setter that runs
            // during binding therefore sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String header = null;
        java.lang.String footer = null;
        java.lang.String subheader = null;
        // Each mask pairs one variable's bit with 0x10. Example: after only setHeader, the flags
        // are 0x2, so only the header mask 0x12 matches and only titleText changes. After
        // invalidateAll, 0x10 matches all four masks.
        final boolean longDirtyFlagsBoolean1 = (dirtyFlags & 0x12L) != 0;
        final boolean longDirtyFlagsBoolean2 = (dirtyFlags & 0x14L) != 0;
        final boolean longDirtyFlagsBoolean3 = (dirtyFlags & 0x18L) != 0;
        final boolean longDirtyFlagsBoolean0 = (dirtyFlags & 0x10L) != 0;

        if (longDirtyFlagsBoolean1) {
            // read header
            header = this.header;
        }
        if (longDirtyFlagsBoolean2) {
            // read footer
            footer = this.footer;
        }
        if (longDirtyFlagsBoolean3) {
            // read subheader
            subheader = this.subheader;
        }
        if (longDirtyFlagsBoolean0) {
            // The click listener is final, so it is attached only on a full refresh.
            this.actionButton.setOnClickListener(clickListener);
        }
        if (longDirtyFlagsBoolean2) {
            TextViewBindingAdapter.setText(this.actionButton, footer);
        }
        if (longDirtyFlagsBoolean3) {
            TextViewBindingAdapter.setText(this.detailText, subheader);
        }
        if (longDirtyFlagsBoolean1) {
            TextViewBindingAdapter.setText(this.titleText, header);
        }
    }
}
