/*
 * Binds a screen made of three included sub-bindings (a toggle item, a text-field item and an
 * error panel), plus two labels and a progress bar, to eight variables held by ActionItemBinding.
 * Each setter stores a value, sets one dirty bit and requests a rebind. executeBindings clears the
 * bits, pushes derived values into the views and sub-bindings whose bits are set, then runs each
 * sub-binding's own pending bindings. Pending state and invalidation cascade to all three
 * sub-bindings, and the error panel's retry click calls refresh on item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.ItemClickListener;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import com.cyvator.core.Refreshable2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class ElriFenBinding extends ActionItemBinding implements ItemClickListener.OnItemClickListener {

    /**
     * Declares slots 4, 5 and 6 as layouts included into the root at slot 0, each with its layout
     * resource id.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final ToggleItemBinding currentItem;
    private final TextFieldBinding authenticatedItem;
    private final TitleSubtitleBindingBase errorLayout;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView accountText;
    private final ProgressBar loadingBar;
    private final View.OnClickListener retryClickListener;
    /**
     * Dirty bits: 0x1 checked, 0x2 clickListener, 0x4 item, 0x8 subtitle, 0x10 visible, 0x20
     * title, 0x40 expanded, 0x80 enabled, 0x100 full invalidation.
     */
    private long mDirtyFlags;

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The binding is also pending when an included binding has unapplied changes, because
        // executeBindings runs those too.
        if (this.currentItem.hasPendingBindings()) {
            return true;
        }
        if (this.authenticatedItem.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x100, which every mask in executeBindings includes, then
            // invalidates the included bindings so they redraw as well.
            mDirtyFlags = 256L;
        }
        currentItem.invalidateAll();
        authenticatedItem.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setItem(final Refreshable2 item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x4 has no branch in executeBindings; item is only read when the retry listener
            // fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setExpanded(final boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(189);
        super.requestRebind();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // Every sourceId is handled the same way, since retryClickListener is the only click
        // source. A null item ignores the click.
        final Refreshable2 item = this.item;
        if (item != null) {
            item.refresh();
        }
    }

    @Override
    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(385);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((Refreshable2) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.checked == variableId) {
            setChecked((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.enabled == variableId) {
            setEnabled((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean checked = this.checked;
        final View.OnClickListener clickListener = this.clickListener;
        final String subtitle = this.subtitle;
        final boolean visible = this.visible;
        final String title = this.title;
        final boolean expanded = this.expanded;
        final boolean enabled = this.enabled;
        // Each mask is the variable's bit plus 0x100. Example: setChecked(true) leaves 0x1, so
        // 0x101 matches and selectable is false. The toggle item is then set unchecked and the
        // text-field item disabled.
        final long checkedFlags = mDirtyFlags & 0x101L;
        boolean selectable;
        if (checkedFlags != 0x0L) {
            selectable = !checked;
        } else {
            selectable = false;
        }
        final long listenerFlags = mDirtyFlags & 0x102L;
        final long subtitleFlags = mDirtyFlags & 0x108L;
        // The labels stay null when their bits are clear, and they are only used inside branches
        // guarded by the same masks.
        String accountLabel = null;
        String nameLabel;
        if (subtitleFlags != 0x0L) {
            // Builds the label from a format string resource, with subtitle as its argument.
            nameLabel = this.nameText.getResources().getString(ResourceIds2.current_studio_format, subtitle);
        } else {
            nameLabel = null;
        }
        final long visibleFlags = mDirtyFlags & 0x110L;
        // hidden is the inverse of visible; the setVisible call below inverts it again, so
        // authenticatedItem receives visible itself.
        final boolean hidden = visibleFlags != 0x0L ? !visible : false;
        final long titleFlags = mDirtyFlags & 0x120L;
        if (titleFlags != 0x0L) {
            accountLabel = this.accountText.getResources().getString(ResourceIds2.authenticated_studio_format, title);
        }
        final long expandedFlags = mDirtyFlags & 0x140L;
        final long enabledFlags = mDirtyFlags & 0x180L;
        // Both sub-bindings receive the negation of checked.
        if (checkedFlags != 0x0L) {
            this.currentItem.setChecked(selectable);
            this.authenticatedItem.setEnabled(selectable);
        }
        if (subtitleFlags != 0x0L) {
            // subtitle feeds both the toggle item's title and the formatted name label.
            this.currentItem.setTitle(subtitle);
            TextViewBindingAdapter.setText(this.nameText, nameLabel);
        }
        if (listenerFlags != 0x0L) {
            this.authenticatedItem.setClick(clickListener);
        }
        if (visibleFlags != 0x0L) {
            this.authenticatedItem.setVisible(!hidden);
        }
        if (titleFlags != 0x0L) {
            // title likewise feeds the text-field item's label and the formatted account label.
            this.authenticatedItem.setLabel(title);
            TextViewBindingAdapter.setText(this.accountText, accountLabel);
        }
        // Bit 0x100 is only set by invalidateAll, so the static error texts are applied once.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            this.errorLayout.setSubtitle(this.getRoot().getResources().getString(ResourceIds2.studio_error_message));
            this.errorLayout.setCaption(this.getRoot().getResources().getString(ResourceIds2.studio_error_button));
            this.errorLayout.setClickListener(this.retryClickListener);
        }
        if (expandedFlags != 0x0L) {
            // expanded maps directly to the error panel's selected state.
            this.errorLayout.setSelected(expanded);
        }
        if (enabledFlags != 0x0L) {
            // The progress bar's visibility follows enabled through VisibilityUtils.toVisibility.
            this.loadingBar.setVisibility(VisibilityUtils.toVisibility(enabled));
        }
        // The included bindings run after their setters above, so they apply the new values in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.currentItem);
        ViewDataBinding.executeBindingsOn(this.authenticatedItem);
        ViewDataBinding.executeBindingsOn(this.errorLayout);
    }

    private ElriFenBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Zero observed local fields; the included bindings are tracked through
        // setContainedBinding instead.
        super(dataBindingComponent, view, 0);
        mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
        // Links each include to this binding so it is bound along with its parent.
        this.setContainedBinding(this.currentItem = (ToggleItemBinding) array[4]);
        this.setContainedBinding(this.authenticatedItem = (TextFieldBinding) array[5]);
        this.setContainedBinding(this.errorLayout = (TitleSubtitleBindingBase) array[6]);
        (this.nameText = (TextView) array[1]).setTag((Object) null);
        (this.accountText = (TextView) array[2]).setTag((Object) null);
        (this.loadingBar = (ProgressBar) array[3]).setTag((Object) null);
        this.setRootTag(view);
        // A single listener with id 1; onItemClick ignores the id.
        this.retryClickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        (includes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(0, new String[]{"item_current_studio", "item_authenticated_studio", "layout_error"}, new int[]{4, 5, 6}, new int[]{LayoutIds.item_current_studio, LayoutIds.item_authenticated_studio, LayoutIds.layout_error});
        // No untagged views need lookup by resource id, so no id map is used.
        viewIdMap = null;
    }

    public ElriFenBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Seven slots: the root, two labels and the progress bar at 0 to 3, and the three includes
        // at 4 to 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, ElriFenBinding.includes, ElriFenBinding.viewIdMap));
    }
}
