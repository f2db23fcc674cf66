/*
 * Data binding for a single button whose text reflects a selected flag. setSelected stores the
 * flag, marks bit 0x1 and requests a rebind, and executeBindings then picks one of two string
 * resources for the button text. invalidateAll sets bit 0x2, which the same mask also covers, so a
 * full rebind sets the text too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;

public class SelectableButtonBinding extends ToggleButtonBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;
  // bit 0: checked, bit 1: full rebind
  private long dirtyFlags =

-1;
  public SelectableButtonBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, 

 ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  /**
   * mapBindings is asked for a single slot, which holds the button.
   */
  private SelectableButtonBinding(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    super(bindingComponent, root, 0
,
      (Button) bindings[0]
);
    // initialize components
        actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


    @Override
    public void setSelected(boolean checked) {
        this.checked = checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A null value for selected fails unboxing with NullPointerException; any other id returns
        // false.
        if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        java.lang.String buttonText = null;
        // Example: setSelected(true) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the
        // text becomes the toggle_checked string read from the button's own resources. A false
        // value gives toggle_unchecked instead.
        if ((dirtyFlags & 0x3L) != 0) {
            buttonText = ((checked) ? (actionButton.getResources().getString(R.string.toggle_checked)) : (actionButton.getResources().getString(R.string.toggle_unchecked)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
    }
}
