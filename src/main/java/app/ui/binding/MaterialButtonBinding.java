/*
 * Shows an inherited label string as the text of a layout whose only view, and root, is a
 * MaterialButton. setVariable accepts no id, and invalidateAll is the only writer of mDirtyFlags
 * here, so the label is written on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class MaterialButtonBinding extends TitleBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final MaterialButton mButton;

  /**
   * Bit 0x2 marks a full rebind.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public MaterialButtonBinding(DataBindingComponent bindingComponent, View view) {
    // One slot: the button itself is the root.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }

  private MaterialButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    mButton = (MaterialButton) bindings[0];
    mButton.setTag(null);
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
        mDirtyFlags = 0x2L;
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
      // Every id is rejected. The label comes from an inherited field.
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
    java.lang.String titleLabel = label;

    // After invalidateAll the flags are 0x2, which 0x3 matches, so the label is written even when
    // it is null.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mButton, titleLabel);
    }
  }
}
