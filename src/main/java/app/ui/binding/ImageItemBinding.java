/*
 * Binds four inherited values onto an image row under a ConstraintLayout: highlighted, iconUrl,
 * title and description. The icon URL loads into the right icon through the binding component's
 * image adapters, the title and description go to the primary and secondary text views, and
 * highlighted drives the secondary text's visibility. setVariable accepts no id, and within this
 * class only invalidateAll writes mDirtyFlags, setting 0x20. That bit is contained in every mask
 * below, so a full rebind pushes all four values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageItemBinding extends ImageLabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mRootLayout;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // leftIcon is found by its id into slot 4 and has no tag, so it is not cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.leftIcon, 4);
  }

  public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0, the right icon, the primary text and the secondary text at 1 to
    // 3, and the left icon at 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Checks that a binding component was supplied, since executeBindings calls
    // mBindingComponent.getImageBindingAdapters().
    ensureBindingComponentIsNotNull(Binder.class);
    rightIcon.setTag(null);
    primaryText.setTag(null);
    mRootLayout = (ConstraintLayout) bindings[0];
    mRootLayout.setTag(null);
    secondaryText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Every id is rejected. The bound values live in inherited fields rather than in variables
      // set here.
      variableSet = false;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean highlighted = this.highlighted;
    java.lang.String iconUrl = this.iconUrl;
    java.lang.String title = this.title;
    java.lang.String description = this.description;

    boolean highlightedHighlightedBoolean = false;
    int iconPlaceholderResId = 0;

    // Copied on every pass. It is only applied when the 0x22 mask matches.
    highlightedHighlightedBoolean = highlighted;

    if ((dirtyFlags & 0x24L) != 0) {
        iconPlaceholderResId = DrawableIds.iconPlaceholder;
    }

    // Loads iconUrl into the right icon with the placeholder drawable. The remaining arguments are
    // nulls, zeros and false.
    if ((dirtyFlags & 0x24L) != 0) {
        mBindingComponent.getImageBindingAdapters().loadImage(this.rightIcon, iconUrl, null
        , 0, iconPlaceholderResId, null, 0.000000f, 0.000000f
        , false, false, false, null);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.primaryText, title);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryText, description);
    }
    // Example: a full rebind leaves flags at 0x20, and 0x20 & 0x22 is nonzero, so the secondary
    // text's visibility follows highlighted.
    if ((dirtyFlags & 0x22L) != 0) {
        this.secondaryText.setVisibility(VisibilityUtils.toVisibility(highlightedHighlightedBoolean));
    }
  }
}
