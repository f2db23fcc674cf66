/*
 * Binds an event item's view model to a card made of an icon and two text views. Setting the item,
 * or a change in one of its observed fields, raises bits in dirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. The bits are 0x1 for the item being replaced, 0x2 and 0x4 for two observed
 * field changes, and 0x8 for a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.media.ValidationMessage;
import app.model4.EventInfoViewModel;
import app.res.DrawableIds;
import ui.binding.Binder;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCardBinding2 extends ImageTextBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        viewIds = null;
    }

    @NonNull
    private final ConstraintLayout root;
    private long dirtyFlags;

    public ItemCardBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 4 tagged views into an array, and the private constructor casts
        // its slots to the expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemCardBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        // Throws at construction when no binding component was supplied, because executeBindings
        // calls adapters through mBindingComponent.
        ensureBindingComponentIsNotNull(Binder.class);

        dirtyFlags = -1L;

        // Clears the tag that mapBindings used to locate each view.
        icon.setTag(null);

        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);

        // Sets dirtyFlags to 0x8, replacing the -1 above, and schedules the first bind, which
        // loads the placeholder and reads both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setItem, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onItemFieldChanged((EventInfoViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable EventInfoViewModel item) {
        // Registers the new item as observed field 0 and drops the old registration, so the new
        // item's field changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    /**
     * Returns true when the field affects this layout. For example, field 54 sets 0x2, which
     * matches mask 0xb but not 0xd, so only the title is refreshed. Field 0 is treated like
     * replacing the whole item.
     */
    private boolean onItemFieldChanged(EventInfoViewModel eventInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 54:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            case 355:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false, so the caller knows this layout has no such variable.
        if (com.cyvator.BR.item == variableId) {
            setItem((EventInfoViewModel) variable);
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
        EventInfoViewModel item = this.item;
        int placeholder = 0;
        // The placeholder is only needed on a full invalidation, the one case in which the icon is
        // loaded.
        if ((dirtyFlags & 0x8L) != 0) {
            placeholder = DrawableIds.placeholder;
        }
        String itemDateRangeText = null;

        ValidationMessage itemTitle = null;
        // 0xf covers every bit. The title needs 0x1, 0x2 or 0x8 (mask 0xb), and the date range
        // needs 0x1, 0x4 or 0x8 (mask 0xd). With a null item both values stay null, and the views
        // receive null.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {

                if (item != null) {
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (item != null) {
                    itemDateRangeText = item.getDateRangeText();
                }
            }
        }

        // Call the custom binding adapters
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full invalidation, so item changes never reload the icon.
            mBindingComponent.getImageBindingAdapters().loadTransformed(icon, placeholder, false, 0.0F, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(subtitleView, itemDateRangeText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            mBindingComponent.getAppBindingAdapters().setResolvedText(titleView, itemTitle);
        }
    }
}
