/*
 * Binds a row made of one icon and three text views to six plain variables. Each setter stores its
 * value, sets one bit in mDirtyFlags under the lock, notifies observers and requests a rebind, and
 * setVariable routes generic variable ids to those setters. executeBindings then takes the bits
 * and rewrites only the views whose bits are set. The icon shows a filled or outline favorite
 * drawable chosen from FavoriteState. Its clicks go through one reused DelegatingClickListener,
 * and the icon is made non-clickable while a request is in progress.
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

import com.cyvator.core.FavoriteState;

import androidx.appcompat.content.res.AppCompatResources;
import ui.binding.VisibilityUtils;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.res.DrawableIds;

public class ActionRowBinding2 extends DetailBinding4 {

    /**
     * There are no included layouts and no views found by id, so mapBindings fills all five slots
     * from tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on the first pass that has a non-null click listener and reused afterwards, so each
     * rebind swaps the delegate instead of allocating a new listener.
     */
    private DelegatingClickListener mListenerWrapper;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll. The bits are 0x01 bodyText, 0x02 expanded, 0x04 statusInfo, 0x08 titleText,
     * 0x10 clickListener, 0x20 subtitleText and 0x40 full rebind.
     */
    private long mDirtyFlags = -1;

    private final ConstraintLayout mRootLayout;

    private final TextView mTitleView;

    private final ImageView mIconView;

    public ActionRowBinding2(DataBindingComponent bindingComponent, View root) {
        // The five slots are: 0 the root ConstraintLayout, 1 and 2 handed to the superclass, 3
        // mTitleView and 4 mIconView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 go to the superclass constructor, and the other three are kept in this
        // class. A local field count of 0 means no observable is registered.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.subtitleView.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.mTitleView = (TextView) bindings[3];
        this.mTitleView.setTag(null);

        this.mIconView = (ImageView) bindings[4];
        this.mIconView.setTag(null);

        this.titleView.setTag(null);

        setRootTag(root);

        // Every mask checked in executeBindings includes 0x40, so the pass this schedules writes
        // every view.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x0040
            mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls can collapse into one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change can ever need a rebind.
        return false;
    }

    @Override
    public void setTitleText(String value) {
        // Stores into bodyText, which executeBindings shows in mTitleView. Bit 0x01 drives both
        // that text and its visibility.
        this.bodyText = value;
        synchronized(this) {
            mDirtyFlags |= 0x01L;
        }

        // Notifies this binding's property observers with the id passed here, then schedules the
        // rebind.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener value) {
        // Bit 0x10 falls inside mask 0x54, so a new listener re-runs the icon click branch without
        // reloading the drawable, which needs 0x04 or 0x40.
        this.clickListener = value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setStatusInfo(FavoriteState value) {
        // Bit 0x04 is in both 0x54 and 0x44, so a new FavoriteState refreshes the drawable and the
        // clickable state together.
        this.statusInfo = value;
        synchronized(this) {
            mDirtyFlags |= 0x04L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean value) {
        // Read in executeBindings as the icon's visibility, under mask 0x42.
        this.expanded = value;
        synchronized(this) {
            mDirtyFlags |= 0x02L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setSubtitleText(String value) {
        // Written to subtitleView under mask 0x60.
        this.subtitleText = value;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }

    @Override
    public void setBodyText(String value) {
        // Stores into titleText, which executeBindings writes to titleView under mask 0x48.
        this.titleText = value;
        synchronized(this) {
            mDirtyFlags |= 0x08L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout doesn't declare, so the caller can tell the variable
        // was ignored. A wrong type throws ClassCastException, and the boolean cast throws
        // NullPointerException on null.
        boolean variableSet = true;
        if (com.cyvator.BR.titleText == variableId) {
            setTitleText((String) variable);
        } else if (com.cyvator.BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (com.cyvator.BR.statusInfo == variableId) {
            setStatusInfo((FavoriteState) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.subtitleText == variableId) {
            setSubtitleText((String) variable);
        } else if (com.cyvator.BR.bodyText == variableId) {
            setBodyText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x00L;
        }

        // The fields are read outside the lock. Each local copies the field it is assigned from,
        // so viewModelCenteredStart is the expanded flag.
        String viewModelBodyText = bodyText;
        boolean viewModelCenteredStart = expanded;
        FavoriteState viewModelStatusInfo = statusInfo;
        String viewModelTitleText = titleText;
        View.OnClickListener viewModelClickListener = clickListener;
        String viewModelSubtitleText = subtitleText;

        // the body text is only shown when it is set
        boolean bodyTextVisible = (dirtyFlags & 0x41L) != 0 && viewModelBodyText != null;
        DelegatingClickListener iconViewObjectViewModelClickListenerSetClickListener = null;
        Drawable iconDrawable;
        boolean iconClickable;

        // 0x54 covers full rebind, listener and status changes. The drawable is applied only under
        // 0x44 and the listener and clickable flag only under 0x54, so the else defaults below are
        // never written to a view.
        if ((dirtyFlags & 0x54L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                boolean isFavorite;
                if (viewModelStatusInfo != null) {
                    isFavorite = viewModelStatusInfo.isFavorite();
                } else {
                    isFavorite = false;
                }
                if (isFavorite) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
                // Example: a null statusInfo counts as not favorite and gets the outline drawable,
                // while isFavorite true gets the filled one.
                iconDrawable = isFavorite
                        ? AppCompatResources.getDrawable(mIconView.getContext(), DrawableIds.ic_favorite_filled)
                        : AppCompatResources.getDrawable(mIconView.getContext(), DrawableIds.ic_favorite_outline);
            } else {
                // This branch is reached when only the click listener changed. The null is not
                // applied, because setImageDrawable runs only under 0x44.
                iconDrawable = null;
            }

            // A null statusInfo counts as no request in progress, which leaves the icon clickable.
            boolean isDisabled = viewModelStatusInfo != null ? viewModelStatusInfo.isRequestInProgress() : false;

            // With a null listener the wrapper local stays null, so the icon is given no listener.
            if (viewModelClickListener != null) {
                if (mListenerWrapper == null) {
                    mListenerWrapper = new DelegatingClickListener();
                }
                // wrap puts the new delegate into the shared wrapper and returns that same
                // instance, so the view keeps one listener object across rebinds.
                iconViewObjectViewModelClickListenerSetClickListener = mListenerWrapper.wrap(viewModelClickListener);
            }
            iconClickable = !isDisabled;
        } else {
            iconViewObjectViewModelClickListenerSetClickListener = null;
            iconDrawable = null;
            iconClickable = false;
        }

        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleText);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, viewModelBodyText);
            this.mTitleView.setVisibility(VisibilityUtils.toVisibility(bodyTextVisible));
        }

        if ((dirtyFlags & 0x44L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mIconView, iconDrawable);
        }

        if ((dirtyFlags & 0x42L) != 0) {
            this.mIconView.setVisibility(VisibilityUtils.toVisibility(viewModelCenteredStart));
        }

        if ((dirtyFlags & 0x54L) != 0) {
            // view, listener, clickable
            ViewBindingAdapter.setOnClick(this.mIconView,
                    iconViewObjectViewModelClickListenerSetClickListener,
                    iconClickable);
        }

        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
    }

    /**
     * A single reusable listener with a swappable target. wrap replaces the delegate and returns
     * this for a non-null listener, or null so the view is left without one.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        private View.OnClickListener mDelegate;

        public DelegatingClickListener wrap(View.OnClickListener propertyValue) {
            this.mDelegate = propertyValue;
            return propertyValue == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to whichever delegate the latest wrap call installed.
            this.mDelegate.onClick(arg0);
        }
    }

}
