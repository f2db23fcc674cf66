/*
 * Data binding for a screen with a view pager and an included bottom-sheet layout, whose binding
 * is held as bottomBar. This class owns the click listener, pushes it into bottomBar during
 * executeBindings, then runs bottomBar's own pass. Both invalidateAll and hasPendingBindings cover
 * bottomBar as well as this class. The constructor registers bottomBar as a contained binding and
 * invalidates everything, so the first pass sets edge flags on the root layout and hands over the
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvator.R;
import ui.binding.ScreenViewModel;

public class SheetScreenBinding extends PagerBinding2 {

  /**
   * Slot 0, the root, includes one layout whose binding lands in slot 1. The pager found by id
   * takes slot 2, for three slots in all.
   */
  private static final ViewDataBinding.IncludedLayouts includes

;  static {
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[] {"layout_onboarding_bottom_sheet"}, new int[] {1}, new int[] {R.layout.layout_onboarding_bottom_sheet});
  }

  private static final SparseIntArray viewsWithIds

;  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.pager, 2);
  }
  // views
  private final ConstraintLayout rootLayout;
  // bit 0: bottomBar, bit 1: clickListener, bit 2: full rebind
  private long dirtyFlags =

-1;
  public SheetScreenBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, 

 ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private SheetScreenBinding(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    // One local field is reserved here, and onFieldChange below handles its index 0, which carries
    // the included binding.
    super(bindingComponent, root, 1
,
      (ViewPager2) bindings[2]
, (TabBinding) bindings[1]

);
        // executeBindings calls mBindingComponent.getAppBindingAdapters(); this check makes a missing component fail
        // at construction rather than on the first rebind.
        this.ensureBindingComponentIsNotNull(ScreenViewModel.class) ;
        // initialize components
        this.rootLayout = (ConstraintLayout) bindings[0]
;
        this.rootLayout.setTag(null);
        this.setContainedBinding(bottomBar);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4;
    }
        bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
    }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onSheetChanged((app.ui.binding.TabBinding) object, fieldId);
    }
    return false;
  }
    /**
     * Only field id 0 is handled. It sets bit 0x1, which neither mask in executeBindings tests, so
     * such a change leads only to the executeBindingsOn call at the end of the pass.
     */
    private boolean onSheetChanged(TabBinding sheet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Runs only on a full rebind (0x4), so edge flags are applied after construction or
        // invalidateAll but not when the listener changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getAppBindingAdapters().setEdgeFlagsDetailed(this.rootLayout, false, true, false, false, false);
        }
        // Bit 0x2 marks a new listener and 0x4 a full rebind. The listener is pushed before
        // executeBindingsOn, so the included binding applies it in this same pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomBar.setTabClickListener(clickListener);
        }
        executeBindingsOn(bottomBar);
    }
}
