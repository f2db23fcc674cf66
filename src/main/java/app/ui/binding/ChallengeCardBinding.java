/*
 * Data binding for a card with a title and an action button. Setters store values, mark bits in
 * dirtyFlags and request a rebind, and executeBindings later copies the stored values onto the
 * views for whichever bits are set. Setters and the binding pass share dirtyFlags under the
 * instance lock. The constructor maps views from the layout, clears their tags, then calls
 * invalidateAll so the first pass binds every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.R;
import com.cyvator.xpass.common.CommonImageView;

public class ChallengeCardBinding extends ActionCardBinding4 {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * These views are found by id, and each number is the view's slot in the array that mapBindings
   * fills; that array has five entries in all.
   */
  private static final SparseIntArray viewsWithIds

;  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.cardImage, 3);
    viewsWithIds.put(R.id.cardDivider, 4);
  }
  // views
  private final TextView titleView;
  // bit 0: primaryText, bit 1: secondaryFlag, bit 2: secondaryText, bit 4: full rebind
  private long dirtyFlags =

-1;
  public ChallengeCardBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, 

 ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ChallengeCardBinding(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    super(bindingComponent, root, 0
,
      (Button) bindings[2]
, (ConstraintLayout) bindings[0]
, (CommonImageView) bindings[3]
, (View) bindings[4]
);
    // initialize components
        actionButton.setTag(null);
        actionCard.setTag(null);
        this.titleView = (TextView) bindings[1]

;
        this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the full-rebind bit 0x10 is in every mask
        // executeBindings tests, so it already covers any earlier bits.
        dirtyFlags = 0x10;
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
    public void setPrimaryText(String primaryText) {
        // Text given here is kept in secondaryText, which executeBindings writes to actionButton
        // under bit 0x4.
        this.secondaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setPrimaryFlag(boolean primaryFlag) {
        // The value is kept in secondaryFlag, which drives actionButton's enabled state under bit
        // 0x2.
        this.secondaryFlag = primaryFlag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public void setSecondaryFlag(boolean secondaryFlag) {
        this.primaryFlag = secondaryFlag;
    }

    @Override
    public void setSecondaryText(String secondaryText) {
        // Text given here is kept in primaryText, which executeBindings writes to titleView under
        // bit 0x1.
        this.primaryText = secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this binding does not handle. A value of the wrong type fails
        // the cast, and null for either flag fails unboxing with NullPointerException.
        boolean variableSet = true;
        if (com.cyvator.BR.primaryText == variableId) {
            setPrimaryText((String) variable);
        } else if (com.cyvator.BR.primaryFlag == variableId) {
            setPrimaryFlag((boolean) variable);
        } else if (com.cyvator.BR.secondaryFlag == variableId) {
            setSecondaryFlag((boolean) variable);
        } else if (com.cyvator.BR.secondaryText == variableId) {
            setSecondaryText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String primaryText = this.primaryText;
        boolean primaryFlag = this.secondaryFlag;
        java.lang.String secondaryText = this.secondaryText;
        // Example: after only setPrimaryText the flags are 0x4. 0x4 & 0x14 is nonzero, but 0x4 &
        // 0x12 and 0x4 & 0x11 are zero, so only the button text changes.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, secondaryText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.actionButton.setEnabled(primaryFlag);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryText);
        }
    }
}
