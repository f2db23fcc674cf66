/*
 * Concrete binding for a frame that holds a recycler view. It binds no view properties, so
 * executeBindings only clears the dirty flags. The recycler view is found by id at index 1 and the
 * frame container sits at index 0. The single flag variable is stored for the superclass without
 * marking anything dirty or requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

public class RecyclerFrameBinding extends RecyclerContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.recycler_view, 1);
  }

  private long mDirtyFlags = -1L;

  public RecyclerFrameBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RecyclerFrameBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setFlag(Boolean Flag) {
    // Only stores the value. No dirty bit or notification follows, and no binding pass here reads
    // it.
    this.flag = Flag;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.flag == variableId) {
          setFlag((Boolean) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the flags makes hasPendingBindings return false after
    // the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
