/*
 * Concrete data binding for a ConstraintLayout holding two RecyclerViews, where one Boolean
 * enabled variable chooses which list is visible. setEnabled and invalidateAll only record dirty
 * bits in pendingFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits and does just the work they mark. Bit 1 means enabled changed, and bit 2
 * means everything is invalid, which also reapplies the root layout's edge settings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ScreenViewModel;

public class RecyclerPairBinding extends RecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final ConstraintLayout rootLayout;

  // 更新位标记，记录本次更新
  private long pendingFlags = -1L;

  /**
   * mapBindings collects the layout's three views into an array. Index 0 is the root layout, and
   * indexes 1 and 2 are the primary and secondary lists, which the private constructor reads by
   * those positions.
   */
  public RecyclerPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerPairBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      , (RecyclerView) bindings[2]
      );

    // Fails at construction if no binding component was given, since executeBindings calls
    // getAppBindingAdapters on it.
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    this.primaryList.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 更新位为比特位域，要检查某一位，与对应位掩码作 & 操作即可；某位设为 1 为真
      pendingFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Stores the value, sets bit 1 and asks for a rebind; the lists change only when executeBindings
   * runs, not inside this call.
   */
  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      pendingFlags |= 1L;
    }
    this.notifyPropertyChanged(206);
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
    long flags = 0;
    synchronized (this) {
      flags = pendingFlags;
      pendingFlags = 0;
    }
    Boolean enabled = this.enabled;
    int primaryListVisibility = 0;
    int viewVisibility = 0;
    if ((flags & 3L) != 0) {
      // safeUnbox turns a null enabled into false. For example, true makes the secondary list
      // VISIBLE and the primary GONE, while false or null gives the reverse.
      boolean viewEnabled = ViewDataBinding.safeUnbox(enabled);
      if ((flags & 3L) != 0) {
        if (viewEnabled) {
          flags |= 32L;
        } else {
          flags |= 16L;
        }
      }
      boolean viewDisabled = !viewEnabled;
      viewVisibility = (viewEnabled) ? View.VISIBLE : View.GONE;

      if ((flags & 3L) != 0) {
        if (viewDisabled) {
          flags |= 8L;
        } else {
          flags |= 4L;
        }
      }
      primaryListVisibility = (viewDisabled) ? View.VISIBLE : View.GONE;
    }
    if ((3L & flags) != 0) {
      this.primaryList.setVisibility(primaryListVisibility);
      this.secondaryList.setVisibility(viewVisibility);
    }
    // Runs only on a full invalidation: after setEnabled alone flags is 1, so 1 & 2 is 0 and the
    // edge call is skipped.
    if ((flags & 2L) != 0) {
      this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(rootLayout, false, true, false, false, false);
    }
  }
}
