/*
 * Binds a BrandCarouselModel to a two-image layout, loading the model's brand image into the left
 * image with a placeholder drawable. setItemData and invalidateAll only set dirty bits and request
 * a rebind. executeBindings later reads and clears those bits under the object lock, and it calls
 * the binding component's image loader only when one of them is set. No observable fields are
 * tracked, so a change to the model reaches the views only through a new setItemData call.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home4.BrandCarouselModel;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;

public class ImageItemBinding2 extends DualImageBinding {
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        EMPTY_INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Only the right image is found by view id, at slot 2; the constructor reads slots 0 and 1
        // of the three-entry array as the root layout and the left image.
        ImageItemBinding2.VIEW_IDS.put(ResourceIds.rightImage, 2);
    }

    public ImageItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ImageItemBinding2.EMPTY_INCLUDES, ImageItemBinding2.VIEW_IDS));
    }

    private ImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] array) {
        // Zero observed fields are declared, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0, (ImageView) array[1], (ImageView) array[2]);
        this.mDirtyFlags = -1L;
        this.ensureBindingComponentIsNotNull(Binder.class);
        this.leftImage.setTag(null);
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 set just above with the value 2 and schedules the first
        // bind.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int fieldId) {
        return false;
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
            // The value 2 is the full-refresh bit; executeBindings tests it together with the item
            // bit 1 through mask 0x3, so either bit reloads the image.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setItemData(final BrandCarouselModel itemData) {
        this.itemData = itemData;
        synchronized (this) {
            // Bit 1 marks the item as changed; ORing keeps a pending full-refresh bit instead of
            // overwriting it.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(259);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than the item-data id returns false, so the caller can tell this
        // binding does not own that variable.
        if (com.cyvator.BR.itemData == variableId) {
            setItemData((BrandCarouselModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setItemData arriving during the bind
            // sets fresh bits and causes another pass, instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BrandCarouselModel itemData = this.itemData;
        int placeholderRes = 0;
        String brandImage = null;
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            placeholderRes = DrawableIds.brandPlaceholder;
            // A null model leaves brandImage null, and that null is still passed to the loader
            // along with the placeholder resource.
            if (itemData != null) {
                brandImage = itemData.getBrandImage();
            }
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // mBindingComponent.getImageBindingAdapters() must not be null, which the constructor's Binder check covers.
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.leftImage, brandImage, null, 0, placeholderRes, null, 0.0f, 0.0f, false, false, false, null);
        }
    }
}
