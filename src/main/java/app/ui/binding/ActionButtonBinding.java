/*
 * Binds two variables, an enabled Boolean and a click listener, onto a layout whose root is a
 * LinearLayout holding one Button. Each setter stores its value, sets its own dirty bit, notifies
 * observers and asks for a rebind. executeBindings then takes and clears the bits under the lock
 * and touches only the views whose bits are set. The enabled value drives the root layout's
 * visibility, and the listener goes onto the button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.VisibilityUtils;

public class ActionButtonBinding extends ClickableBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout mRootLayout;

  private final Button mButton;

  /**
   * Bit 0x1 marks the click listener, 0x2 the enabled flag and 0x4 a full rebind. The starting -1
   * is overwritten by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ActionButtonBinding(DataBindingComponent bindingComponent, View view) {
    // mapBindings gathers the layout's 2 views into an array by index. With no includes and no id
    // map, the constructor below reads the root from index 0 and the button from index 1.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ActionButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    mRootLayout = (LinearLayout) bindings[0];
    // Tags are cleared once mapBindings has read them.
    mRootLayout.setTag(null);
    mButton = (Button) bindings[1];
    mButton.setTag(null);
    setRootTag(view);
    // Marks everything dirty, so the first pass sets both the visibility and the listener even if
    // no setter is ever called.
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
        mDirtyFlags = 0x4L;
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
        // The bit is ORed in rather than assigned, so bits already pending from other setters
        // survive until the next pass.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(271);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // A value of the wrong type throws ClassCastException. An unknown id leaves all state
      // unchanged and yields false.
      if (com.cyvator.BR.enabled == variableId) {
          setEnabled((Boolean) variable);
      } else if (com.cyvator.BR.clickListener == variableId) {
          setClickListener((View.OnClickListener) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and zeroed under the same lock the setters use. A setter that runs during
    // the pass marks a fresh bit for a later pass, so its change is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.Boolean enabledVisibilityEnabledEnabledVisibility = enabled;
    boolean i_enabledVisibilityEnabledEnabledVisibility = false;

    // 0x6 matches a changed enabled flag (0x2) or a full rebind (0x4). safeUnbox turns a null
    // Boolean into false, so setEnabled(null) sets the flags to 0x2 and the layout receives
    // toVisibility(false).
    if ((dirtyFlags & 0x6L) != 0) {
        i_enabledVisibilityEnabledEnabledVisibility = safeUnbox(enabledVisibilityEnabledEnabledVisibility);
    }

    if ((dirtyFlags & 0x6L) != 0) {
        this.mRootLayout.setVisibility(VisibilityUtils.toVisibility(i_enabledVisibilityEnabledEnabledVisibility));
    }
    // 0x5 covers a new listener (0x1) or a full rebind. A null listener is passed through and
    // clears the button's listener.
    if ((dirtyFlags & 0x5L) != 0) {
        this.mButton.setOnClickListener(clickListener);
    }
  }
}
