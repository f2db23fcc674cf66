/*
 * Binds one Boolean, enabled, onto a button bar rooted in a LinearLayout, where it sets the
 * visibility of the negative button. setEnabled marks bit 0x1 and invalidateAll bit 0x2.
 * executeBindings snapshots and clears the bits, then updates the button only when one of those
 * two bits is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class ButtonBarBinding2 extends EnableButtonsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mRootLayout;

  /**
   * Bit 0x1 marks enabled, 0x2 a full rebind.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // The positive button is reached through its id into slot 2 of the bindings array. Only the
    // negative button's tag is cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.positiveButton, 2);
  }

  public ButtonBarBinding2(DataBindingComponent bindingComponent, View view) {
    // Three slots: the root, the negative button and the positive button.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ButtonBarBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        );
    mRootLayout = (LinearLayout) bindings[0];
    mRootLayout.setTag(null);
    // The positive button is not handled here, since it was found by id.
    negativeButton.setTag(null);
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
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(331);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.enabled == variableId) {
          setEnabled((Boolean) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean enabledEnabled = enabled;
    boolean i_enabledVisibilityEnabledEnabledVisibility = false;

    // Unboxed on every pass, not only when its bit is set. A null enabled becomes false.
    i_enabledVisibilityEnabledEnabledVisibility = safeUnbox(enabledEnabled);

    

    // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero. With enabled never
    // set, the negative button receives toVisibility(false).
    if ((dirtyFlags & 0x3L) != 0) {
        this.negativeButton.setVisibility(VisibilityUtils.toVisibility(i_enabledVisibilityEnabledEnabledVisibility));
    }
  }
}
