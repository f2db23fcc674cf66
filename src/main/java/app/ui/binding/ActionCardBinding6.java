/*
 * Binds a card of two text views, a label and a favourite icon to seven variables. Each setter
 * stores its value, sets one bit in a dirty mask and schedules a rebind. executeBindings then
 * takes and clears that mask under the lock and touches only the views whose test mask overlaps
 * it; bit 0x80 stands for a full refresh. The icon's drawable and clickability come from the bound
 * FavoriteState. A single reusable ForwardingClickListener relays clicks from the label and
 * subtitle view to whatever listener is bound.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.DrawableIds;
import com.cyvator.core.FavoriteState;
import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.VisibilityUtils;

public class ActionCardBinding6 extends TitleIconBindingBase {

    /**
     * With no included layouts and no id map, mapBindings finds all five views by their binding
     * tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Reusable listener that forwards clicks to the bound click listener
    public static class ForwardingClickListener implements View.OnClickListener {
        /**
         * Holds the listener most recently passed to wrap. onClick calls it without a null check,
         * so the forwarder is only installed when wrap returned this, which happens only for a
         * non-null delegate.
         */
        private View.OnClickListener mDelegate;

        /**
         * Returning null for a null listener lets the caller pass the result straight to
         * setOnClickListener, which clears the handler instead of installing a forwarder with
         * nothing to call.
         */
        public ForwardingClickListener wrap(View.OnClickListener value) {
            this.mDelegate = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mDelegate.onClick(arg0);
        }
    }
    /**
     * Created lazily on the first bind with a non-null listener and then reused, so binding a new
     * listener swaps the delegate rather than allocating another forwarder.
     */
    private ActionCardBinding6.ForwardingClickListener mClickForwarder;
    // dirty flag
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;
    private final TextView mLabel;

    public ActionCardBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for five tagged views and returns them in slot order; the
        // private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 rather than OR-ing is enough, because every mask tested in
                // executeBindings includes 0x80, so this one bit reruns every view update.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a setter or invalidateAll has run since executeBindings last
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count given to the superclass is
        // 0), so there are no field changes to react to.
        return false;
    }

    @Override
    public void setTitle(String title) {
        // The value is kept in the inherited caption field, which executeBindings writes to mLabel
        // under mask 0x84.
        this.caption = title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The property id is announced before the rebind is requested, so listeners on this
        // binding learn of the change before the views update.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        // Kept in the inherited title field, which is shown in titleView under mask 0xc0.
        this.title = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setItem(FavoriteState item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean selected) {
        // Drives titleView's visibility through mask 0x82.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        // Drives iconView's visibility through mask 0x90.
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }
    @Override
    public void setCaption(String description) {
        // Kept in the inherited subtitle field and shown in subtitleView under mask 0x81.
        this.subtitle = description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(347);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BR id. An unrecognised id returns false, telling the caller the variable
        // does not belong to this layout. The boolean casts unbox, so a null Boolean throws
        // NullPointerException.
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.cyvator.BR.item == variableId) {
            setItem((FavoriteState) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.visible == variableId) {
            setVisible((boolean) variable);
        } else if (com.cyvator.BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals are named after the view each field feeds: the subtitle field goes to
        // subtitleView, caption to mLabel, and title (as subtitle1) to titleView.
        String subtitle = this.subtitle;
        boolean selected = this.selected;
        String title = this.caption;
        FavoriteState item = this.item;
        boolean visible = this.visible;
        View.OnClickListener clickListener = this.clickListener;
        String subtitle1 = this.title;
        boolean itemFavorite = false;
        boolean itemRequestInProgressNot = false;
        Drawable itemFavoriteDrawable = null;
        ActionCardBinding6.ForwardingClickListener clickListenerForwarder = null;

        if ((dirtyFlags & 0x88L) != 0) {


                // With no item, both flags stay false and the negation below turns the second into
                // true. A null item therefore gives a clickable icon with the favoriteOff
                // drawable.
                if (item != null) {
                        // read item.isFavorite()
                        itemFavorite = item.isFavorite();
                        // read item.isRequestInProgress()
                        itemRequestInProgressNot = item.isRequestInProgress();
                }
            if((dirtyFlags & 0x88L) != 0) {
                if(itemFavorite) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read !item.isRequestInProgress()
                itemRequestInProgressNot = !itemRequestInProgressNot;
            // The drawable is loaded through AppCompatResources from the icon's own context, so it
            // resolves against that view's theme.
            if(itemFavorite) {
                    itemFavoriteDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.favoriteOn);
            }
            else {
                    itemFavoriteDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.favoriteOff);
            }
        }


        if ((dirtyFlags & 0xa0L) != 0) {



                // A null listener leaves clickListenerForwarder null, and the step below passes
                // that on to clear both views' click listeners.
                if (clickListener != null) {
                        clickListenerForwarder = mClickForwarder;
                        if (clickListenerForwarder == null) {
                                clickListenerForwarder = new ActionCardBinding6.ForwardingClickListener();
                                mClickForwarder = clickListenerForwarder;
                        }
                        clickListenerForwarder = clickListenerForwarder.wrap(clickListener);

                }
        }
        // Each view update tests its own mask. For example, after only setSelected the mask is
        // 0x2: 0x82 matches, so only titleView's visibility changes, while 0xc0, 0x84 and the rest
        // miss.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitle1);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(selected));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mLabel.setOnClickListener(clickListenerForwarder);
            this.subtitleView.setOnClickListener(clickListenerForwarder);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.mLabel, title);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The icon is not clickable while item.isRequestInProgress() is true, so taps are
            // ignored during that time.
            this.iconView.setClickable(itemRequestInProgressNot);
            ViewBindingAdapter.setBackground(this.iconView, itemFavoriteDrawable);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.iconView.setVisibility(VisibilityUtils.toVisibility(visible));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    /**
     * Slot 0 is the root layout and slot 3 the label. The other three slots are handed to the
     * superclass, which holds the views used here as titleView, iconView and subtitleView.
     */
    private ActionCardBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // mapBindings located these views by their tags, which are cleared now that the fields
        // hold the references.
        this.titleView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (TextView) bindings[3];
        this.mLabel.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled only after every field is assigned, since
        // executeBindings reads them all.
        invalidateAll();
    }

}
