/*
 * Data binding for a tab strip with an action button. setTabClickListener stores the listener and
 * marks bit 0x1, and executeBindings attaches it to actionButton through a DelegatingClickListener
 * that is created once and reused. A null listener clears the button's click listener instead.
 * invalidateAll sets bit 0x2, which shares the same mask, so a full rebind reattaches the current
 * listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.R;
import com.google.android.material.tabs.TabLayout;

public class TabContentBinding extends TabBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds

;  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tabLayout, 2);
  }
  // views
  private final LinearLayout container;
  // bit 0: tabClickListener, bit 1: full rebind
  private long dirtyFlags =

-1;
  // fields
  private TabContentBinding.DelegatingClickListener cachedClickListener;
  public TabContentBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, 

 ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  /**
   * Slot 0 is the LinearLayout root, slot 1 the button and slot 2 the tab layout found by id, out
   * of the three slots mapBindings fills.
   */
  private TabContentBinding(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
    super(bindingComponent, root, 0
,
      (TabLayout) bindings[2]
, (Button) bindings[1]
);
    // initialize components
        this.actionButton.setTag(null);
        this.container = (LinearLayout) bindings[0]
;
        this.container.setTag(null);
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
    public void setTabClickListener(android.view.View.OnClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.tabClickListener == variableId) {
            setTabClickListener((android.view.View.OnClickListener) variable);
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
        android.view.View.OnClickListener tabClickListener = this.tabClickListener;
        // Stays null when tabClickListener is null, so setOnClickListener below removes any click
        // listener from the button.
        TabContentBinding.DelegatingClickListener delegatingListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
                if (tabClickListener != null) {
                    // The wrapper is built for the first non-null listener and then kept, so later
                    // rebinds only swap its delegate instead of creating a new listener.
                    if (cachedClickListener == null) {
                        cachedClickListener = new TabContentBinding.DelegatingClickListener();
                    }
                    delegatingListener = cachedClickListener.setDelegate(tabClickListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(delegatingListener);
        }
    }

    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;

        /**
         * Returns this when a delegate is given and null otherwise, so the caller can pass the
         * result straight to setOnClickListener.
         */
        public TabContentBinding.DelegatingClickListener setDelegate(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards every click to the current delegate. In executeBindings, the wrapper is
            // attached to the button only after setDelegate returned it for a non-null delegate.
            this.delegate.onClick(view);
        }
    }
}
