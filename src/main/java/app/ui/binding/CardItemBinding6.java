/*
 * Binds a favorite-state list item through five variables: item, title, subtitle, selected and
 * clickListener. Each setter records a dirty bit and schedules a rebind, and executeBindings later
 * updates only the views whose masks share a set bit. The item drives the star icon's drawable and
 * clickability, selected drives its visibility, one string loads an image into the arrow view and
 * another fills titleView. The click listener reaches the root layout through a reusable
 * ClickDelegate. Flags are read and written under the instance lock, so setter calls and a binding
 * pass don't lose each other's bits.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvator.core.FavoriteState;
import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.Binder;
import ui.binding.VisibilityUtils;
import app.res.DrawableIds;
import app.res.ResourceIds;

public class CardItemBinding6 extends GuidedItemBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views located by resource id rather than by binding tag, each mapped to its slot in the
     * six-entry bindings array; mapBindings fills slots 0 to 3 from the layout's tags.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(ResourceIds.guideline, 4);
        VIEW_IDS.put(ResourceIds.subtitle_view, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ClickDelegate clickDelegate;

    // pending change bits
    private long dirtyFlags = -1L;
    /**
     * Maps the root's view tree into six slots and hands the array to the private constructor,
     * which casts each slot to its view type.
     */
    public CardItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    /**
     * Slot order must match the casts: 4 guideline, 3 icon, 1 arrow, 2 titleView, 5 subtitleView
     * and 0 the root layout. The starting dirtyFlags of -1 is overwritten by invalidateAll at the
     * end, leaving only the full-refresh bit 0x20 pending.
     */
    private CardItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[4] //guideline
                , (ImageView) bindings[3] //icon
                , (ImageView) bindings[1] //arrow
                , (TextView) bindings[2] //titleView
                , (TextView) bindings[5] //subtitleView

        );
        // Fails early when no binding component was supplied, because executeBindings loads images
        // through mBindingComponent.
        ensureBindingComponentIsNotNull(Binder.class);
        // Resets the tags of the views that were located by tag (slots 0 to 3); guideline and
        // subtitleView were found by id and keep their tags.
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }



    /**
     * True while any dirty bit is set, that is, from a setter or invalidateAll call until the next
     * executeBindings clears the flags.
     */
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
     * Replaces the flags with 0x20 rather than OR-ing it in; every mask in executeBindings
     * contains 0x20, so one full pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered (the local field count passed up is 0), so there is
     * never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }
        /**
         * Each setter follows the same order: store the value, set its dirty bit under the lock,
         * notify property listeners, then schedule a rebind. Here bit 0x8 feeds the icon's
         * drawable and clickability through mask 0x28.
         */
        @Override
        public void setItem(@Nullable FavoriteState item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
        /**
         * Bit 0x2 is read only by mask 0x22, which drives the image load into arrow.
         */
        @Override
        public void setTitle(@Nullable String title) {
        this.subtitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }
        /**
         * Bit 0x1 is read only by mask 0x21, which sets titleView's text.
         */
        @Override
        public void setSubtitle(@Nullable String subtitle) {
        this.title = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }
        /**
         * Bit 0x4 is read only by mask 0x24, which sets the icon's visibility.
         */
        @Override
        public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
        /**
         * Bit 0x10 reaches mask 0x30, which installs or clears the root layout's click listener.
         */
        @Override
        public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    /**
     * Dispatches a variable id to its setter and returns false for ids this layout does not
     * declare, so the caller knows nothing was bound. Values are cast to the setter's type, so a
     * value of the wrong type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.item == variableId) {
            setItem((FavoriteState) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Copies and clears the flags in one locked step, so a setter that runs during the pass sets a
     * fresh bit and schedules another pass instead of being wiped out. The fields are then read
     * once into locals, so every view sees one consistent snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        boolean selected = this.selected;
        FavoriteState item = this.item;
        View.OnClickListener clickListener = this.clickListener;

        // These defaults are applied only to views under the same mask that computes them, so a
        // value left unset is never written to a view.
        int placeholderRes = 0;
        boolean iconClickable = false;
        Drawable icon = null;
        boolean isFavorite = false;
        // Example: with item null, isFavorite and requestInProgress both stay false, so the plain
        // star drawable is chosen and the icon stays clickable.
        if ((dirtyFlags & 0x28L) != 0) {
            boolean requestInProgress = false;
                if (item != null) {
                    isFavorite = item.isFavorite();
                requestInProgress = item.isRequestInProgress();
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(isFavorite) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                        if(isFavorite) {
                            icon = AppCompatResources.getDrawable(this.icon.getContext(), DrawableIds.ic_favorite_star_48_yellow);
            }
            else {
                            icon = AppCompatResources.getDrawable(this.icon.getContext(), DrawableIds.ic_favorite_star_widget);
            }
            // the icon only reacts to clicks while no request is running
            iconClickable = !requestInProgress;
        }
        // placeholderRes is set under the same mask 0x22 that later passes it to loadImage.
        if((dirtyFlags & 0x22L) != 0) {
                    placeholderRes = DrawableIds.image_placeholder;
        }
        // Stays null when clickListener is null, and the root layout then drops its listener.
        View.OnClickListener rootClickListener = null;
        if ((dirtyFlags & 0x30L) != 0) {
                    if (clickListener != null) {
                        // One delegate is created lazily and reused; wrap only swaps its target,
                        // so the root keeps receiving the same listener object.
                        if (this.clickDelegate == null) {
                            this.clickDelegate = new CardItemBinding6.ClickDelegate();
                        }
                        rootClickListener = this.clickDelegate.wrap(clickListener);
            }
        }

        // Each view write runs only if one of its mask bits was pending, so views whose inputs did
        // not change are left alone.
        if ((dirtyFlags & 0x28L) != 0) {
            this.icon.setClickable(iconClickable);
            ViewBindingAdapter.setBackground(this.icon, icon);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.icon.setVisibility(VisibilityUtils.toVisibility(selected));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mBindingComponent.getImageBindingAdapters().loadImage(this.arrow, subtitle, null, 0, placeholderRes, null, 0.0f, 0.0f, false, false, false, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /**
     * Forwards clicks to the listener most recently passed to wrap. wrap returns null for a null
     * target, so the caller can clear the view's listener instead of installing a forwarder with
     * nothing behind it.
     */
    public static class ClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener delegate;
        public CardItemBinding6.ClickDelegate wrap(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return delegate == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
