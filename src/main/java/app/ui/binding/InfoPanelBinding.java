/*
 * Binds a panel of three text views and a button to three string variables. Each setter stores its
 * string, sets its own dirty bit and requests a rebind. executeBindings takes the dirty bits under
 * the lock and rewrites only the text views whose bit, or the full-invalidation bit 8, is set.
 * firstText goes to the third text view and thirdText to the first.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ResourceIds;

public class InfoPanelBinding extends ButtonLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The button has no binding expression, so it is found by id and given slot 4.
    viewsWithIds.put(ResourceIds.infoButton, 4);
  }
  private final TextView mboundView1;
  private final TextView mboundView2;
  private final TextView mboundView3;
  /**
   * Dirty bits: 1 thirdText, 2 secondText, 4 firstText, 8 invalidateAll. All bits start set, and
   * the constructor's invalidateAll then replaces them with 8.
   */
  private long pendingChangeFlags = -1L;

  public InfoPanelBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root LinearLayout at 0, the text views at 1 to 3 and the button at 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private InfoPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass keeps the button and the root layout as its public fields, while the three
    // text views stay private here.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (LinearLayout) bindings[0]
        );
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    // buttonContainer is the root from slot 0, so this clears the root's tag before setRootTag
    // marks it again.
    this.buttonContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingChangeFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 is part of every mask in executeBindings, so a full pass rewrites all three texts.
      pendingChangeFlags = 8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFirstText(@Nullable String firstText) {
    this.firstText = firstText;
    synchronized(this) {
      // Only bit 4 is set, so the next pass leaves the other two text views untouched.
      pendingChangeFlags |= 4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setSecondText(@Nullable String secondText) {
    this.secondText = secondText;
    synchronized(this) {
      pendingChangeFlags |= 2L;
    }
    notifyPropertyChanged(357);
    super.requestRebind();
  }

  @Override
  public void setThirdText(@Nullable String thirdText) {
    this.thirdText = thirdText;
    synchronized(this) {
      pendingChangeFlags |= 1L;
    }
    notifyPropertyChanged(371);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Each id is checked in turn; the cast to String throws ClassCastException for a non-String
      // value, while null passes and clears the text.
      if (com.cyvator.BR.firstText == variableId) {
          setFirstText((String) variable);
      } else if (com.cyvator.BR.secondText == variableId) {
          setSecondText((String) variable);
      } else if (com.cyvator.BR.thirdText == variableId) {
          setThirdText((String) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingChangeFlags;
      pendingChangeFlags = 0;
    }
    java.lang.String thirdText = this.thirdText;
    java.lang.String secondText = this.secondText;
    java.lang.String firstText = this.firstText;

    // Each mask combines one variable's bit with bit 8: 9 is 1 plus 8, 0xa is 2 plus 8, 0xc is 4
    // plus 8. After setSecondText alone, dirtyFlags is 2, so only the second view changes.
    long thirdTextFlags = (dirtyFlags) & ((long) 9);
    long secondTextFlags = (dirtyFlags) & ((long) 0xa);
    long firstTextFlags = (dirtyFlags) & ((long) 0xc);
    if (thirdTextFlags != 0) {
      // The third string fills the view at slot 1, the first string fills slot 3, and the second
      // string fills slot 2.
      TextViewBindingAdapter.setText(this.mboundView1, thirdText);
    }
    if (secondTextFlags != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, secondText);
    }
    if (firstTextFlags != 0) {
      TextViewBindingAdapter.setText(this.mboundView3, firstText);
    }
  }
}
