/*
 * Binds a nullable checked flag onto a status row under a ConstraintLayout, choosing between two
 * string resources for its label text. The dividers, status icon and title text are found by id
 * and passed to the parent, and nothing here binds them. setChecked marks bit 0x1 and
 * invalidateAll bit 0x2, and executeBindings sets the label when either bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusLayoutBinding extends CheckedDividerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These ids place six views into slots 2 to 7. Slot 0 is the root and slot 1 the tagged label
    // text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.firstDivider, 2);
    sViewsWithIds.put(ResourceIds.secondDivider, 3);
    sViewsWithIds.put(ResourceIds.thirdDivider, 4);
    sViewsWithIds.put(ResourceIds.fourthDivider, 5);
    sViewsWithIds.put(ResourceIds.statusIcon, 6);
    sViewsWithIds.put(ResourceIds.titleText, 7);
  }

  private final ConstraintLayout mRootLayout;

  private long mDirtyFlags = -1;

  public StatusLayoutBinding(DataBindingComponent bindingComponent, View view) {
    // Eight slots in all, matching the highest index 7 used in the constructor.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private StatusLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    mRootLayout = (ConstraintLayout) bindings[0];
    mRootLayout.setTag(null);
    // Only the label's tag is cleared, since the views found by id carry none.
    labelText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setChecked(Boolean Checked) {
    // Stored as a Boolean, so null is accepted here and only resolved in executeBindings.
    this.checked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(200);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.checked == variableId) {
          setChecked((Boolean) variable);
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
    java.lang.Boolean checked_ = checked;
    java.lang.String subtitleTextCheckedSubtitleTextCheckedSubtitleAvailableSubtitleAvailableA = null;
    boolean checkedCheckedCheckedBoolean = false;

    // safeUnbox makes a null checked count as false. Example: setChecked(null) sets the flags to
    // 0x1, which 0x3 matches, so the label gets uncheckedLabel.
    checkedCheckedCheckedBoolean = safeUnbox(checked_);
    if ((dirtyFlags & 0x3L) != 0) {

        // The strings come from the label view's own resources.
        subtitleTextCheckedSubtitleTextCheckedSubtitleAvailableSubtitleAvailableA = ((checkedCheckedCheckedBoolean) ? 

            labelText.getResources().getString(ResourceIds2.checkedLabel) 

            : 

            labelText.getResources().getString(ResourceIds2.uncheckedLabel));
    }

    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.labelText, subtitleTextCheckedSubtitleTextCheckedSubtitleAvailableSubtitleAvailableA);
    }
  }
}
