/*
 * Binds a title, a subtitle, a description and a listener object to a card that has title and
 * subtitle text views, an action button and an image. Each setter stores its value, sets a bit and
 * requests a rebind. executeBindings later clears the flags and updates only the views whose masks
 * match. Bit 16, set by invalidateAll, covers every mask and also attaches the click listener,
 * whose clicks reach onItemClick and then the listener object.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.WarningDialogListener;
import app.res.ResourceIds;

public class ItemCardBinding extends ImageBinding implements ItemClickListener.OnItemClickListener {

    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * These views are held only by this class; the image at slot 4 belongs to the superclass.
     */
    private final LinearLayout rootLayout;
    private final Button actionButton;
    private final TextView subtitleText;
    private final TextView titleText;
    private final View.OnClickListener clickListener;

    // Bit set of bound values that still have to be applied to the views.
    private long dirtyFlags = -1L;

    public ItemCardBinding(
        final DataBindingComponent component,
        final View view) {

        // Five views are mapped, and card_image is the only one found by id.
        this(component, view, ViewDataBinding.mapBindings(
            component,
            view,
            5,
            sIncludes,
            sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) { return true; }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in all three text masks and gates the listener, so on its own it forces a
            // full pass.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int fieldId) {
        // No observable slots are registered (the superclass was given 0), so no field change is
        // handled.
        return false;
    }

    @Override
    public void setDescription(final String description) {
        this.description = description;

        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(39);

        super.requestRebind();
    }

    @Override
    public void setViewModel(final WarningDialogListener viewModel) {
        // viewModel is read only when a click arrives. Bit 1 schedules a pass but changes no view.
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(129);

        super.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(141);

        super.requestRebind();
    }

    @Override
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;

        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(256);

        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // A null listener object makes the click a no-op. The id is not checked because only one
        // listener exists.
        final WarningDialogListener viewModel = this.viewModel;
        boolean b;
        if (viewModel != null) {
            b = true;
        } else {
            b = false;
        }

        if (b) { viewModel.onDismissClicked(); }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false.
        if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.cyvator.BR.viewModel == variableId) {
            setViewModel((WarningDialogListener) variable);
        } else if (com.cyvator.BR.title == variableId) {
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
        long dirtyFlags;
        // The flags are read and cleared under the lock; setters that run afterwards set new bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final String title = this.title;
        final String subtitle = this.subtitle;
        final String description = this.description;
        // Each mask is the full-rebind bit 16 plus the value's own bit: 0x12 = 16|2 for title, 20
        // = 16|4 for subtitle and 24 = 16|8 for description.
        final long n = 20L & dirtyFlags;
        final long descriptionDirty = 24L & dirtyFlags;

        if ((0x12L & dirtyFlags) != 0L) { TextViewBindingAdapter.setText(this.titleText, title); }

        if (n != 0L) { TextViewBindingAdapter.setText(this.subtitleText, subtitle); }

        // The button gets its listener once, on a full rebind, and takes its text from the
        // description, so a later description change alters only the label.
        if ((dirtyFlags & 16L) != 0L) { this.actionButton.setOnClickListener(clickListener); }

        if (descriptionDirty != 0L) { TextViewBindingAdapter.setText(this.actionButton, description); }
    }

    private ItemCardBinding(
        final DataBindingComponent component,
        final View view,
        final Object[] array) {

        // Zero observable slots are registered, and the image at slot 4 goes to the superclass.
        super(
            component,
            view,
            0,
            (ImageView) array[4]);

        this.rootLayout = (LinearLayout) array[0];
        // Removes the binding tags that were used to find this view and the ones below.
        this.rootLayout.setTag(null);

        this.titleText = (TextView) array[1];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) array[2];
        this.subtitleText.setTag(null);

        this.actionButton = (Button) array[3];
        this.actionButton.setTag(null);

        setRootTag(view);

        // Id 1 leads to the single path in onItemClick.
        this.clickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    static {
        // This block runs at class initialization, before any constructor, so mapBindings always
        // sees slot 4 registered.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.card_image, 4);
    }
}
