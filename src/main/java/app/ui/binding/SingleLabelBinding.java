/*
 * Concrete binding that shows one title string in a TextView, using the titleView and mTitle
 * members of TitleBinding. setTitle stores the text, sets bit 1 in pendingFlags and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears the bits under the
 * object's lock and writes the title if either bit is set, so a full invalidation also rewrites
 * the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleLabelBinding extends TitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // 更新位标记，记录本次更新
  private long pendingFlags = -1L;

  public SingleLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  /**
   * With a single mapped view, bindings[0] is the title TextView.
   */
  private SingleLabelBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[0]
      );

    this.titleView.setTag(null);
    setRootTag(root);
    // Leaves pendingFlags at 2, so the first pass writes the current title into the view even when
    // none has been set yet.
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

  @Override
  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
        pendingFlags |= 1L;
    }
    notifyPropertyChanged(371);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only the title variable id is accepted; any other id returns false, and a non-String value
      // for the title throws ClassCastException.
      if (com.cyvator.BR.title == variableId) {
          setTitle((String) variable);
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
      String title = this.mTitle;

    if ((flags & 3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
