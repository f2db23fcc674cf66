/*
 * Data binding for a two-option radio group that shows and reports a challenge-center tab. The
 * radioOption value decides which radio is checked during executeBindings. Clicks on either radio
 * go through ItemClickListener to onItemClick, which reports the matching tab to whatever
 * radioChoice holds at click time. Setters and the binding pass share dirty bits under the
 * instance lock, and the constructor creates the click listeners before invalidateAll so the first
 * full pass can attach them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callback.ItemClickListener;
import app.challenge.ChallengeCenterListener;
import app.challenges.ChallengeCenterTab;

public class RadioFilterBinding extends StatsBinding implements ItemClickListener.OnItemClickListener {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;
  // views
  private final RadioGroup filterGroup;
  /**
   * The two listeners carry positions 2 and 1, the values onItemClick switches on. A is attached
   * to firstRadio and B to secondRadio.
   */
  private final View.OnClickListener clickListenerB;
  private final View.OnClickListener clickListenerA;
  // bit 0: radioChoice, bit 1: radioOption, bit 2: full rebind
  private long dirtyFlags =

-1;
  public RadioFilterBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, 

 ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private RadioFilterBinding(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    // Slot 0 is the RadioGroup root and slots 1 and 2 are the radios, out of the three entries
    // mapBindings returns.
    super(bindingComponent, root, 0
,
      (RadioButton) bindings[1]
, (RadioButton) bindings[2]
);
    // initialize components
        this.firstRadio.setTag(null);
        this.secondRadio.setTag(null);
        this.filterGroup = (RadioGroup) bindings[0]
;
        this.filterGroup.setTag(null);
    setRootTag(root);
    // listeners
            clickListenerB = new ItemClickListener(this, 2);
            clickListenerA = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4;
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
    public void setRadioOption(ChallengeCenterTab radioOption) {
        this.radioOption = radioOption;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public void setRadioChoice(ChallengeCenterListener radioChoice) {
        // Bit 0x1 is not in any mask executeBindings tests. onItemClick reads radioChoice directly
        // when a click happens, so a new listener takes effect without a rebind.
        this.radioChoice = radioChoice;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(359);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.radioOption == variableId) {
            setRadioOption((ChallengeCenterTab) variable);
        } else if (com.cyvator.BR.radioChoice == variableId) {
            setRadioChoice((ChallengeCenterListener) variable);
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
        boolean isCompleted = false;
        app.challenges.ChallengeCenterTab radioOption = this.radioOption;
        boolean isActive = false;
        // Bit 0x2 marks a new radioOption and 0x4 a full rebind. Example: COMPLETED gives isActive
        // false and isCompleted true, so only secondRadio is checked; null or any other tab leaves
        // both radios unchecked.
        if ((dirtyFlags & 0x6L) != 0) {
                isCompleted = (radioOption) == (ChallengeCenterTab.COMPLETED);
                isActive = (radioOption) == (ChallengeCenterTab.ACTIVE_CHALLENGES);
        }
        // Listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstRadio.setOnClickListener(clickListenerA);
            this.secondRadio.setOnClickListener(clickListenerB);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, isActive);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, isCompleted);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A position other than 1 or 2 does nothing, and a null radioChoice makes the click a
        // no-op.
        switch (position) {
        case 1: {
            boolean listenerNotNull = false;
            app.challenge.ChallengeCenterListener listener = null;
            listenerNotNull = (radioChoice) != (null);
            if (listenerNotNull) {
                listener = radioChoice;
        
        
                listener.onAction(ChallengeCenterTab.ACTIVE_CHALLENGES);
            }
            break;
        }
        case 2: {
            boolean listenerNotNull = false;
            app.challenge.ChallengeCenterListener listener = null;
            listenerNotNull = (radioChoice) != (null);
            if (listenerNotNull) {
                listener = radioChoice;
        
        
                listener.onAction(ChallengeCenterTab.COMPLETED);
            }
            break;
        }
        }
    }
}
