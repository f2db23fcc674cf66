/*
 * Binds a toolbar, its back button and a subtitle to an observable ObservableState item and a
 * Refreshable model. setItem registers the item as local field 0, so its property changes come
 * back through onFieldChange and onItemFieldChanged, each as its own dirty bit. executeBindings
 * rereads only the matching getters. The model is read only when the back button is tapped,
 * through onItemClick. Bit 0x40 is the full refresh, which also attaches the click listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ItemClickListener;
import com.cyvator.core.Refreshable;
import app.binding.ObservableState;
import app.res.ResourceIds;
import ui.binding.VisibilityUtils;

public class ToolbarBinding6 extends ToolbarBinding5 implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the actions container needs id lookup, in slot 3; the other views are found by tag.
        sViewsWithIds.put(ResourceIds.toolbar_actions, 3);
    }


    private long mDirtyFlags = -1L;

    private final TextView mSubtitle;

    private final View.OnClickListener mClickListener;

    public ToolbarBinding6(DataBindingComponent bindingComponent, View view) {
        // Four slots are mapped: 0 the toolbar, 1 the back button, 2 the subtitle, 3 the actions
        // container.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding6(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable slot, used by setItem as local field 0.
        super(bindingComponent, view, 1,
                (AppCompatImageView) bindings[1],
                (Toolbar) bindings[0],
                (LinearLayout) bindings[3]);
        this.backButton.setTag(null);
        this.mSubtitle = (TextView) bindings[2];
        this.mSubtitle.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // onItemClick ignores the source id, so this listener's id 1 only has to be unique within
        // this binding.
        this.mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full refresh rebinds every view
            // and attaches the listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged((ObservableState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(Refreshable model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings; the model needs no view update because
            // onItemClick reads it at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setItem(ObservableState item) {
        // Registration moves the change listener from any previous item to this one before the
        // field is replaced.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x1 is part of every per-view mask, so a new item rereads all four getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(259);
        super.requestRebind();
    }

    private boolean onItemFieldChanged(ObservableState item, int fieldId) {
        // Field id 0 means every property changed, and it is handled like a new item.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 377) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        Refreshable model = this.model;
        // A null model makes the tap do nothing.
        final boolean customAction = model != null;
        if (customAction) {
            model.onRefresh();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.model == variableId) {
            setModel((Refreshable) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((ObservableState) variable);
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

        ObservableState item = this.item;
        String title = null;
        boolean visible = false;
        boolean active = false;
        int count = 0;
        // 0x7d is 0x40, 0x20, 0x10, 0x8, 0x4 and 0x1 together; the model bit 0x2 is left out
        // because no view depends on it.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                // With a null item the defaults stand: a null title, false flags and a count of 0.
                if (item != null) {
                    count = item.getCount();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    active = item.getActive();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    title = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    visible = item.getVisible();
                }
                // The back button's flag is the inverse of getVisible, so a null item leaves it
                // true.
                visible = !visible;
            }
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is final, so attaching it on each full refresh is enough.
            this.backButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.backButton.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, title);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mSubtitle.setTextColor(count);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Subtitle visibility follows getActive. A change to field 60 sets 0x20, and only the
            // 0x61 checks match it, so only this line runs.
            this.mSubtitle.setVisibility(VisibilityUtils.toVisibility(active));
        }
    }
}
