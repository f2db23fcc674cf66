/*
 * Concrete binding for a row with a label and a detail text inside a linear layout. Two string
 * setters each store a value, mark one bit and request a rebind. executeBindings then sets the
 * label and detail texts for the marked bits, and on a full refresh adds a tinted drawable to the
 * label through the app binding adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.res.ColorIds;
import app.res.DrawableIds;

import ui.binding.ScreenViewModel;

public class TextRowBinding extends SingleTextBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rowLayout;

  private final TextView detailText;

  /**
   * The bits are 0x1 primary, 0x2 secondary and 0x4 full refresh.
   */
  private long mDirtyFlags = -1L;

  public TextRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TextRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        );
    // Fails here on a null component, because executeBindings calls mBindingComponent.getAppBindingAdapters().
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    this.rowLayout = (LinearLayout) bindings[0];
    this.rowLayout.setTag(null);
    this.detailText = (TextView) bindings[1];
    this.detailText.setTag(null);
    this.label.setTag(null);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setPrimary(String Primary) {
    // The primary value is kept in mSecondary, which the 0x5 block writes to label. For example,
    // setPrimary("Total") sets bit 0x1, and the next pass shows Total in label.
    this.mSecondary = Primary;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }
  @Override
  public void setSecondary(String Secondary) {
    // The secondary value is kept in mPrimary, which the 0x6 block writes to detailText.
    this.mPrimary = Secondary;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(265);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.primary == variableId) {
          setPrimary((String) variable);
      } else if (com.cyvator.BR.secondary == variableId) {
          setSecondary((String) variable);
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
    String Secondary = this.mSecondary;
    String Primary = this.mPrimary;
    int tintColor = 0;

    // The tint color id is resolved only on a full refresh. Otherwise it stays 0 and goes unused,
    // because the drawable call below has the same guard.
    long temp = dirtyFlags & 0x4L;
    if (temp != 0L) {
      tintColor = ColorIds.row_icon_tint;
    }


    if((dirtyFlags & 0x4L) != 0) {
      // The drawable goes in the third drawable position of the adapter call, and the other three
      // positions are left null.
      this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(this.label, null, null, AppCompatResources.getDrawable(this.label.getContext(), DrawableIds.row_end_icon), null, tintColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.detailText, Primary);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.label, Secondary);
    }
  }
}
