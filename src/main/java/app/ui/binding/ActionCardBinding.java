/*
 * Binds a card layout (title, subtitle, a badge, an action button and an image) to five variables
 * held by ImageTextBinding. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, then updates only the
 * views whose bits are set. Clicks on the badge and on the button come back through onItemClick
 * and are forwarded to the InfoDialogListener kept in item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.ItemClickListener;
import app.res.ResourceIds;
import com.cyvator.core.InfoDialogListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding.VisibilityUtils;

public class ActionCardBinding extends ImageTextBinding implements ItemClickListener.OnItemClickListener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the image's resource id to slot 5 of the array mapBindings fills, which is how the
     * ImageView reaches the constructor as array[5].
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 listener, 0x2 title, 0x4 badge visibility, 0x8 subtitle, 0x10 button text,
     * 0x20 full invalidation. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView badgeView;
    private final Button actionButton;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.action_card_image, 5);
    }

    public ActionCardBinding(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the five tagged views at 0 to 4 plus the image at 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending per-variable bits are replaced by 0x20,
            // which every view mask in executeBindings includes.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void setButtonText(String buttonText) {
        // The value is stored before the bit is set, so it is already in place when the queued
        // rebind reads it.
        this.buttonText = buttonText;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setListener(InfoDialogListener infoDialogListener) {
        item = infoDialogListener;
        synchronized (this) {
            // Bit 0x1 has no branch in executeBindings; the listener is read from item at click
            // time, so changing it updates no view.
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    public void setBadgeVisible(boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasListener;
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same reference.
                InfoDialogListener infoDialogListener = item;
                if (infoDialogListener != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }
                if (hasListener) {
                    infoDialogListener.onLinkClicked();
                }
                break;
            }
            case 2: {
                InfoDialogListener infoDialogListener2 = item;
                if (infoDialogListener2 != null) {
                    hasListener = true;
                } else {
                    hasListener = false;
                }
                if (hasListener) {
                    infoDialogListener2.onDismiss();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id and returns false for an id this layout does not have.
        // badgeVisible is unboxed, so passing null for it throws.
        boolean variableSet = true;
        if (com.cyvator.BR.buttonText == variableId) {
            setButtonText((String) variable);
        } else if (com.cyvator.BR.listener == variableId) {
            setListener((InfoDialogListener) variable);
        } else if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.badgeVisible == variableId) {
            setBadgeVisible((boolean) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; bits a setter sets while the views are being
            // updated stay pending for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        boolean badgeVisible = this.badgeVisible;
        String subtitle = this.subtitle;
        String buttonText = this.buttonText;
        // Each mask is the variable's bit plus 0x20. Example: after setTitle alone the snapshot is
        // 0x2, so only the 0x22 test matches and only the title is set; after invalidateAll it is
        // 0x20 and every branch runs.
        long badgeFlags = mDirtyFlags & 0x24L;
        long subtitleFlags = mDirtyFlags & 0x28L;
        long buttonTextFlags = mDirtyFlags & 0x30L;
        if ((mDirtyFlags & 0x22L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (subtitleFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Bit 0x20 is only set by invalidateAll, so the listeners are attached once.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            this.badgeView.setOnClickListener(this.primaryClickListener);
            this.actionButton.setOnClickListener(this.secondaryClickListener);
        }
        if (badgeFlags != 0x0L) {
            this.badgeView.setVisibility(VisibilityUtils.toVisibility(badgeVisible));
        }
        if (buttonTextFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
        }
    }

    private ActionCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] array) {
        // The 0 is the number of observed local fields; array[5] is the image placed there by
        // sViewsWithIds.
        super(dataBindingComponent, view, 0, (ImageView) array[5]);
        // All bits set until invalidateAll at the end replaces them with 0x20.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) array[0]).setTag((Object) null);
        (this.titleText = (TextView) array[1]).setTag((Object) null);
        (this.subtitleText = (TextView) array[2]).setTag((Object) null);
        (this.badgeView = (TextView) array[3]).setTag((Object) null);
        (this.actionButton = (Button) array[4]).setTag((Object) null);
        // Tags the root view with this binding so the binding can be looked up from it.
        this.setRootTag(view);
        // These ids must match the cases in onItemClick.
        this.secondaryClickListener = new ItemClickListener(this, 2);
        this.primaryClickListener = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches both
        // click listeners.
        this.invalidateAll();
    }
}
