/*
 * Concrete binding for a login-style form with an input layout and field, a button, a progress
 * bar, an icon and one text view found by id. Four setters store values, mark a dirty bit and
 * request a rebind, and executeBindings applies only the views whose masks overlap the marked
 * bits. A text watcher installed on full refreshes sends what the user types back through setHint,
 * so the stored text follows the field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ui.binding.ScreenViewModel;
import ui.binding.VisibilityUtils;

public class LoginFormBinding extends TextInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * form_text is looked up by id rather than by binding tag and lands at index 6, which the
   * superclass receives as its TextView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ResourceIds.form_text, 6);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Each edit reads the field's current text and stores it via setHint, which marks bit 0x1. The
   * next pass then writes that same text back to inputField.
   */
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange(  ) {
      String text = TextViewBindingAdapter.getTextString(inputField);
      String textInString = mText;
      if (LoginFormBinding.this != null) {
        setHint(text);
      }
    }
  };

  /**
   * The bits are 0x1 hint, 0x2 enabled, 0x4 loading, 0x8 required and 0x10 full refresh. The value
   * starts as all ones until invalidateAll sets it to 16.
   */
  private long mDirtyFlags = -1L;

  public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LoginFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[1]
        , (ProgressBar) bindings[5]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
        );
    // Fails here on a null component, because executeBindings calls mBindingComponent.getAppBindingAdapters().
    ensureBindingComponentIsNotNull(ScreenViewModel.class);
    this.button.setTag(null);
    this.inputField.setTag(null);
    this.inputLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.iconView.setTag(null);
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
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void setHint(String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }
  @Override
  public void setLoading(boolean Required) {
    // The loading value is kept in mRequired. In the 0x14 block it sets the button's view state
    // and, inverted, the enabled flag of inputLayout; for example, setLoading(true) disables
    // inputLayout.
    this.mRequired = Required;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(149);
    super.requestRebind();
  }
  @Override
  public void setRequired(boolean Loading) {
    // The required value is kept in mLoading, which the 0x18 block maps to the visibility of
    // progressBar.
    this.mLoading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(206);
    super.requestRebind();
  }
  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(325);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.hint == variableId) {
          setHint((String) variable);
      } else if (com.cyvator.BR.loading == variableId) {
          setLoading((boolean) variable);
      } else if (com.cyvator.BR.required == variableId) {
          setRequired((boolean) variable);
      } else if (com.cyvator.BR.enabled == variableId) {
          setEnabled((boolean) variable);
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
    String Text = this.mText;
    boolean Enabled = this.mEnabled;
    boolean Required = this.mRequired;
    boolean Loading = this.mLoading;
    boolean inputLayoutEnabled = false;

    long temp = dirtyFlags & 0x14L;
    if (temp != 0L) {
      // inputLayout is enabled only while mRequired is false.
      inputLayoutEnabled = (Required) == (false);
    }


    if((dirtyFlags & 0x14L) != 0) {
      this.mBindingComponent.getAppBindingAdapters().setViewState(this.button, Required);

      this.inputLayout.setEnabled(inputLayoutEnabled);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      TextViewBindingAdapter.setText(this.inputField, Text);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Attached only when bit 0x10 is set, so the watcher is registered on a full refresh and not
      // again on each text change.
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcher);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      this.progressBar.setVisibility(VisibilityUtils.toVisibility(Loading));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.iconView.setVisibility(VisibilityUtils.toVisibility(Enabled));
    }
  }
}
