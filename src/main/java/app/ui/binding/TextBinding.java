/*
 * Concrete binding whose layout is a single text view with no bound variables. The constructor
 * records the view and schedules one pass, and that pass only clears mDirtyFlags so that
 * hasPendingBindings turns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextBinding extends EmptyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final TextView labelText;

  private long mDirtyFlags = -1L;

  public TextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // mapBindings was asked for one view, so the text view is the only entry, at index 0.
    this.labelText = (TextView) bindings[0];
    this.labelText.setTag(null);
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // No variable ids exist here, so any id returns false.
      variableSet = false;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; zeroing the flags ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
