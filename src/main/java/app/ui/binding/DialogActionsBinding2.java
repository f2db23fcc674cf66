/*
 * Binds a vertical dialog block of two texts and two buttons, with a DialogCallback that receives
 * the button presses. Each of the six setters stores its argument, ORs one bit into mDirtyFlags
 * and requests a rebind. executeBindings then copies and clears the flags under the lock and
 * updates only the views whose mask includes a set bit; 0x40 stands for a full rebind. The primary
 * and secondary buttons each get an ItemClickListener carrying source id 1 or 2. onItemClick uses
 * that id to call onConfirm or onDismiss on the item current at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import com.cyvator.core.DialogCallback;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DialogActionsBinding2 extends ItemBinding3 implements ItemClickListener.OnItemClickListener {

    /**
     * Both tables are null because every bound view is found by its binding tag, not by id.
     * mapBindings returns five slots: the root at index 0 and the four children at 1 to 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final Button secondaryButton;
    private final Button primaryButton;
    private final TextView subtitleView;
    private final TextView titleView;
    /**
     * Bit meanings: 0x1 is item, 0x2 setStatus, 0x4 setDate, 0x8 setDescription, 0x10 selected,
     * 0x20 setName and 0x40 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    public DialogActionsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogActionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange is never given a slot to handle
        // and always returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.primaryButton = (Button) bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[4];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners; the second argument is the source id passed to onClick
        secondaryClickListener = new ItemClickListener(this, 2);
        primaryClickListener = new ItemClickListener(this, 1);
        // Called last so that every view field is assigned before the first pass, which binds all
        // views and attaches both listeners.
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
            // Overwrites the flags rather than OR-ing, because 0x40 appears in every mask
            // executeBindings tests.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setName(String Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setDescription(String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setItem(DialogCallback Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setDate(String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }
    @Override
    public void setStatus(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        switch(callbackArg_0) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                DialogCallback callback = item;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onConfirm();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                DialogCallback callback = item;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.name == variableId) {
            setName((String) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.description == variableId) {
            setDescription((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((DialogCallback) variable);
        } else if (com.cyvator.BR.date == variableId) {
            setDate((String) variable);
        } else if (com.cyvator.BR.status == variableId) {
            setStatus((String) variable);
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
        // Fields are copied to locals after the flags are taken. A value set during this pass is
        // therefore either included now or flagged for the next pass.
        String name = this.name;
        String description = this.description;
        String date = this.date;
        boolean isSelected = this.selected;
        String status = this.status;

        // 0x40 marks a full rebind; the lower bits mark the changed variables
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, name);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, description);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind. Both are final and never change, so
            // later passes need not reattach them.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, date);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, status);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.secondaryButton.setVisibility(VisibilityUtils.toVisibility(isSelected));
        }
    }
}
