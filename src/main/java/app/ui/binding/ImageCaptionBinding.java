/*
 * Binds a ConstraintLayout with a caption TextView and an ImageView to a HomeView model, a
 * selected flag and a label kept in ImageTextBinding7 fields. The caption shows the label and is
 * visible only while selected. Clicks on the image go to an ItemClickListener built with this
 * binding, and onItemClick calls refreshHome on whichever model is set at click time. Each setter
 * sets one dirtyFlags bit and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import app.callback.ItemClickListener;
import app.home3.HomeView;
import ui.binding.VisibilityUtils;

public class ImageCaptionBinding extends ImageTextBinding7 implements ItemClickListener.OnItemClickListener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 marks selected, 2 imageModel, 4 label and 8 a full rebind; no mask below tests 2, so a
     * new model redraws nothing.
     */
    private long dirtyFlags;
    private final ConstraintLayout container;
    private final TextView caption;
    private final ImageView image;
    private final View.OnClickListener clickListener;

    @Override
    public final void onItemClick(int position, View view) {
        // With no model set the click is ignored; the position argument is not used.
        boolean hasModel = true;
        HomeView model = this.imageModel;
        if (model == null) {
            hasModel = false;
        }
        if (hasModel) {
            model.refreshHome();
        }
    }

    static {
        // Runs after the viewIds initializer above because static initializers run in textual
        // order, so the table exists here; image_container goes to slot 3.
        viewIds.put(R.id.image_container, 3);
    }

    public ImageCaptionBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots: 0 container, 1 caption, 2 image, and 3 the image container passed to
        // ImageTextBinding7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    private ImageCaptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3]);
        this.dirtyFlags = -1;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.caption = (TextView) bindings[1];
        this.caption.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        setRootTag(view);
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
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setImageModel(HomeView imageModel) {
        this.imageModel = imageModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(214);
        super.requestRebind();
    }

    @Override
    public void setLabel(CharSequence label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(287);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.imageModel == variableId) {
            setImageModel((HomeView) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.label == variableId) {
            setLabel((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock so bits set by a setter during binding survive for the next
            // pass.
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        CharSequence label = this.label;
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.caption, label);
        }
        if ((dirtyFlags & 9) != 0) {
            // Example: setSelected(false) sets bit 1; 1 & 9 = 1 hides the caption, and 1 & 12 = 0
            // leaves its text unchanged.
            this.caption.setVisibility(VisibilityUtils.toVisibility(selected));
        }
        if ((dirtyFlags & 8) != 0) {
            // Only bit 8 reaches here, so the same listener is set on full rebinds only.
            this.image.setOnClickListener(this.clickListener);
        }
    }
}
