/*
 * Binds a dialog-style card whose action button and subtitle view act as positive and negative
 * buttons for an ItemModel. Two ItemClickListener instances, numbered 1 and 2, are created once
 * and attached on the first full pass. Each click comes back through onItemClick, which reads the
 * current item at that moment and calls its positive or negative handler. Because the handlers
 * look up the item lazily, setting a new item needs no view update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ItemClickListener;
import dialog.ItemModel;
import app.res.ResourceIds;

public class DialogButtonsBinding2 
extends ActionCardBindingBase 
implements ItemClickListener.OnItemClickListener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * tab_three and tab_four are located by resource id into slots 3 and 4 of the five-slot
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(ResourceIds.tab_three, 3);
        VIEW_IDS.put(ResourceIds.tab_four, 4);
    }
    // listeners
    @Nullable
    private final View.OnClickListener positiveClickListener;
    @Nullable
    private final View.OnClickListener negativeClickListener;

    // pending change bits
    private long dirtyFlags = -1L;
    public DialogButtonsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }
    /**
     * Slot 0 is the container, 1 the action button, 2 the subtitle view kept in this class, and 3
     * and 4 the tab views handed to the base class.
     */
    private DialogButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0] //container
                , (Button) bindings[1] //actionButton
                , (TextView) bindings[4] //tabFour
                , (TextView) bindings[3] //tabThree

        );
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll schedules the first pass, which is what
        // attaches them to the views.
        this.positiveClickListener = new ItemClickListener(this, 1);
        this.negativeClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }
    @NonNull
    private final TextView subtitleView;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only 0x2, the one bit executeBindings tests, so the listeners are attached only by a
     * full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }
        /**
         * Sets bit 0x1, which no mask in executeBindings tests; the item is read at click time
         * instead, so the rebind leaves the views as they are.
         */
        @Override
        public void setItem(@Nullable ItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    /**
     * Only the item id is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(positiveClickListener);
            this.subtitleView.setOnClickListener(negativeClickListener);
        }
    }
    /**
     * Index 1 calls onPositiveClick and index 2 calls onNegativeClick on the item held at click
     * time; a null item or any other index does nothing.
     */
    @Override
    public final void onItemClick(int index, View callbackArg) {
        switch(index) {
            case 1: {
                ItemModel callbackArg_ = this.item;
                boolean dataJavaLangObjectNull = (callbackArg_ != null);
                if (dataJavaLangObjectNull) {
                    callbackArg_.onPositiveClick();
                }
                break;
            }
            case 2: {
                ItemModel callbackArg_1 = this.item;
                boolean dataJavaLangObjectNull1 = (callbackArg_1 != null);
                if (dataJavaLangObjectNull1) {
                    callbackArg_1.onNegativeClick();
                }
                break;
            }
        }
    }
}
