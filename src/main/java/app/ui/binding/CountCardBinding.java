/*
 * Binds a card whose subtitle shows a pluralized count built from selectedIndex. setSelectedIndex
 * stores the number, sets dirty bit 1 and requests a rebind. executeBindings then takes the dirty
 * bits under the lock and formats the count through the plural resource. The field countValue
 * holds these dirty bits, not a count: bit 1 marks a new index and bit 2 marks a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.res.PluralIds;
import app.res.ResourceIds;

public class CountCardBinding extends TwoTextBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The card label has no binding expression, so it is found by id and given slot 2.
    viewsWithIds.put(ResourceIds.cardLabel, 2);
  }
  private final MaterialCardView mboundView0;
  /**
   * All bits start set, and the constructor's invalidateAll then replaces them with 2.
   */
  private long countValue = -1L;

  public CountCardBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root card at 0, the subtitle at 1 and the label at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private CountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Only views with binding expressions get their tags cleared; the label at slot 2 has none.
    this.subtitleView.setTag(null);
    this.mboundView0 = (MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (countValue != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 is included in the mask of 3 in executeBindings, so a full pass reformats the
      // subtitle.
      countValue = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
    synchronized(this) {
      countValue |= 1L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.selectedIndex == variableId) {
          // The cast unboxes an Integer, so a null variable throws NullPointerException and any
          // other type throws ClassCastException.
          setSelectedIndex((int) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = countValue;
      countValue = 0;
    }
    int selectedIndex = this.selectedIndex;
    java.lang.String quantityText = null;

    // Mask 3 catches a new index (1) or a full invalidation (2); with no dirty bits the subtitle
    // is left as it is.
    long indexFlags = (dirtyFlags) & ((long) 3);
    if ((indexFlags) != (0)) {
      subtitleView.getResources().getQuantityString(PluralIds.count, selectedIndex, selectedIndex);
      // selectedIndex serves as both the quantity that picks the plural form and the format
      // argument. For 3, the form for 3 is chosen and 3 is formatted into it.
      quantityText = subtitleView.getResources().getQuantityString(PluralIds.count, selectedIndex, selectedIndex);
    }
    if (indexFlags != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, quantityText);
    }
  }
}
