/*
 * Binds an error banner to a view state, a label resource id, a HomeBaseView item and an int kind
 * kept in ItemBindingBase fields. The banner is a LinearLayout container with a label and an
 * action button. The container is shown only for ViewState.ERROR, and the label text comes from
 * state. The button's click listener is an ItemClickListener built with this binding and the
 * number 1. onItemClick reads item and kind when it is called and passes kind to item.showCount.
 * Each setter sets one dirtyFlags bit and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.home3.HomeBaseView;
import app.inject.ViewState;
import ui.binding.VisibilityUtils;

public class ErrorBannerBinding extends ItemBindingBase implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * Bit 1 marks item, 2 state, 4 kind, 8 viewModel and 16 a full rebind. The masks below test
     * only 8, 2 and 16, so changes to item and kind redraw nothing.
     */
    private long dirtyFlags;
    private final LinearLayout container;
    private final TextView label;
    private final Button actionButton;
    private final View.OnClickListener clickListener;

    public ErrorBannerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIds));
    }

    private ErrorBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(view);
        // Created once before invalidateAll, so it exists when the first full rebind attaches it
        // to the button.
        this.clickListener = new ItemClickListener(this, 1);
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
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setState(int labelResId) {
        // An int that is later passed to TextView.setText(int), which treats it as a string
        // resource id.
        this.state = labelResId;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setItem(HomeBaseView imageModel) {
        this.item = imageModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setKind(int iconResId) {
        this.kind = iconResId;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(261);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ViewState viewState) {
        this.viewModel = viewState;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(345);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads item and kind at click time, so the latest values set are the ones used; with no
        // item the click does nothing, and the position argument is not used.
        boolean hasItem = true;
        HomeBaseView item = this.item;
        int kind = this.kind;
        if (item == null) {
            hasItem = false;
        }
        if (hasItem) {
            item.showCount(kind);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.labelResId == variableId) {
            // The int cast unboxes the Object, so these two ids expect an Integer.
            setState((int) variable);
        } else if (com.cyvator.BR.imageModel == variableId) {
            setItem((HomeBaseView) variable);
        } else if (com.cyvator.BR.iconResId == variableId) {
            setKind((int) variable);
        } else if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((ViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean buttonVisible = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textResId = this.state;
        ViewState state = this.viewModel;
        // The banner is shown only while the view state is ERROR.
        if ((dirtyFlags & 24) != 0 && state == ViewState.ERROR) {
            buttonVisible = true;
        }
        // Example: setViewModel(ViewState.ERROR) sets bit 8; 8 & 24 = 8 makes the container
        // visible, while 8 & 18 = 0 leaves the label as it was.
        if ((dirtyFlags & 24) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(buttonVisible));
        }
        if ((dirtyFlags & 18) != 0) {
            this.label.setText(textResId);
        }
        // Only a full rebind sets bit 16, so the listener is attached on full rebinds only and is
        // the same object each time.
        if ((dirtyFlags & 16) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }
}
