/*
 * Concrete binding for a toolbar with a back icon, a title text and a content layout found by id.
 * A full refresh attaches a click listener to the back icon, and each click calls onRefresh on the
 * stored listener if one is set. The title text is copied from the inherited mTitle field whenever
 * bit 0x4 or 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import app.res.ResourceIds;

import com.cyvator.core.Refreshable;

public class ToolbarBinding4 extends ToolbarBinding3 implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // toolbar_content is located by id and stored at index 3, which the superclass receives as its
    // LinearLayout.
    sViewsWithIds.put(ResourceIds.toolbar_content, 3);
  }

  private final View.OnClickListener navClickListener;

  private final TextView titleText;

  private long mDirtyFlags = -1L;

  public ToolbarBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarBinding4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (Toolbar) bindings[0]
        , (LinearLayout) bindings[3]
        );
    this.backIcon.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Id 1 is passed to onItemClick as resId. With only one listener the id is not inspected
    // there.
    this.navClickListener = new app.callback.ItemClickListener(this, 1);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setListener(Refreshable Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x1 appears in no mask below. A new listener therefore takes effect on the next click,
      // when onItemClick reads mListener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public final void onItemClick(int resId, View visibility) {
    Refreshable listenerJavaLangObjectNull = this.mListener;

    boolean listenerJavaLangObjectNull1 = (listenerJavaLangObjectNull) != (null);
    if (listenerJavaLangObjectNull1) {
      this.mListener.onRefresh();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.listener == variableId) {
          setListener((Refreshable) variable);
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
    String Title = this.mTitle;


    // The back icon listener is attached only on a full refresh, since invalidateAll sets 0x4 and
    // setListener sets only 0x1.
    if ((dirtyFlags & 0x4L) != 0) {
      this.backIcon.setOnClickListener(this.navClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, Title);
    }
  }
}
