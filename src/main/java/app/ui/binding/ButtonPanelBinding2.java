/*
 * Binds a panel with a message and two buttons and forwards their clicks to a ScreenCallbacks item
 * model. Three click listeners, each with its own callback id, are built in the constructor and
 * attached to the views only on a full rebind. onItemClick reads the current model at click time
 * and calls onRefresh, onDismiss or onConfirm, so setItemModel only has to store the model, and
 * the primary and secondary flags are stored without any rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import app.res.ResourceIds;

public class ButtonPanelBinding2 extends ButtonPanelBinding implements ItemClickListener.OnItemClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The warning icon and the overlay are found by resource id and fill slots 4 and 5 of the
    // six-slot array; slots 0 to 3 come from the tagged views cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.icon_warn, 4);
    sViewsWithIds.put(ResourceIds.overlay_resources, 5);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback0;

  public ButtonPanelBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ButtonPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches the empty switch in onFieldChange.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
    this.messageText.setTag(null);
    this.positiveButton.setTag(null);
    this.negativeButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new app.callback.ItemClickListener(this, 2);
    mCallback2 = new app.callback.ItemClickListener(this, 1);
    mCallback0 = new app.callback.ItemClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit executeBindings tests, so the listeners are attached on the first
        // pass and again after each invalidateAll.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever requests a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setItemModel(app.callbacks.ScreenCallbacks ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
        // Bit 0x1 is never tested in executeBindings; the listeners read mItemModel when clicked,
        // so a new model takes effect without rebinding.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setPrimary(Boolean Primary) {
    // Stored only; unlike setItemModel, no dirty bit is set, no property change is announced and
    // no rebind is requested.
    this.mPrimary = Primary;
  }
  @Override
  public void setSecondary(Boolean Secondary) {
    this.mSecondary = Secondary;
  }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg0) {
        // Each case copies mItemModel to a local before the null check, so a model cleared on
        // another thread cannot be dereferenced between check and call; with no model the click is
        // dropped.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                // itemModel != null
                boolean itemModelJavaLangObjectNull = false;
                // itemModel
                app.callbacks.ScreenCallbacks itemModel = null;
                // itemModel
                itemModel = mItemModel;
                // itemModel != null
                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.onRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemModel != null
                boolean itemModelJavaLangObjectNull = false;
                // itemModel
                app.callbacks.ScreenCallbacks itemModel = null;
                // itemModel
                itemModel = mItemModel;
                // itemModel != null
                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.onDismiss();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // itemModel != null
                boolean itemModelJavaLangObjectNull = false;
                // itemModel
                app.callbacks.ScreenCallbacks itemModel = null;
                // itemModel
                itemModel = mItemModel;
                // itemModel != null
                itemModelJavaLangObjectNull = (itemModel) != (null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.onConfirm();
                }
                break;
            }
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (com.cyvator.BR.itemModel == variableId) {
          setItemModel((app.callbacks.ScreenCallbacks) variable);
      } else if (com.cyvator.BR.primary == variableId) {
          // The cast is to Boolean, so a null variable is accepted and stored as is.
          setPrimary((Boolean) variable);
      } else if (com.cyvator.BR.secondary == variableId) {
          setSecondary((Boolean) variable);
      } else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock lets an invalidateAll that runs during the
        // pass mark a new pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }

    // Example: after construction the flags are 0x8, so all three listeners are set; a later
    // setItemModel leaves 0x1, 0x1 & 0x8 is 0, and the listeners stay as they were.
    if ((dirtyFlags & 0x8L) != 0) {
        this.messageText.setOnClickListener(mCallback0);
        this.positiveButton.setOnClickListener(mCallback1);
        this.negativeButton.setOnClickListener(mCallback2);
    }
  }
  // dirty flag; 0x1 is itemModel, 0x8 is the full-rebind bit set by invalidateAll()
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
