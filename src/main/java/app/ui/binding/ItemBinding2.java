/*
 * Binds a callbacks object and two strings to a row holding an icon, a title and a subtitle. Each
 * setter stores a value, sets a bit and requests a rebind. executeBindings takes and clears the
 * bits under the lock, then updates each view whose mask intersects them. The icon and subtitle
 * carry ItemClickListener callbacks with ids 1 and 2, which onItemClick turns into a refresh or a
 * subtitle-click call on the info object. The enabled, loading and visible values are bound
 * whenever a full invalidate is pending.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.AppBaseCallbacks;
import com.cyvator.core.Refreshable;

import app.callback.ItemClickListener;
import app.res.DrawableIds;
import ui.binding.VisibilityUtils;

public class ItemBinding2 extends InfoBinding implements ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View.OnClickListener clickCallbackTwo;
    private final View.OnClickListener clickCallbackOne;
    /**
     * Bits: 0x1 is info, 0x2 the subtitle field, 0x10 the title field and 0x40 a full invalidate.
     * The value -1 keeps a new binding fully dirty until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        // setTitle stores into the subtitle field and sets bit 0x2, so its value ends up in
        // subtitleView.
        this.subtitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setInfo(AppBaseCallbacks info) {
        this.info = info;
        synchronized (this) {
            // Info drives no view, and no mask includes bit 0x1, so this bit alone updates
            // nothing. Info is read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        // setSubtitle stores into the title field and sets bit 0x10, so its value ends up in
        // titleView.
        this.title = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(371);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg, View view) {
        switch (callbackArg) {
            case 1: {
                // Callback 1 comes from the icon. The info object is used through its Refreshable
                // type here, and a null info makes the click a no-op.
                Refreshable refreshable = this.info;
                boolean refreshableJavaLangObjectNull = (refreshable != null);
                if (refreshableJavaLangObjectNull) {
                    refreshable.onRefresh();
                }
                break;
            }
            case 2: {
                AppBaseCallbacks info = this.info;
                boolean infoJavaLangObjectNull = (info != null);
                if (infoJavaLangObjectNull) {
                    info.onSubtitleClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.cyvator.BR.info == variableId) {
            setInfo((AppBaseCallbacks) variable);
        } else if (com.cyvator.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        boolean enabled = this.enabled;
        boolean loading = this.loading;
        String title = this.title;
        boolean visible = this.visible;
        boolean iconViewImageEnabledIcUnloadedIcWifiTethering = false;
        boolean loadingNot = false;
        boolean visibleNot = false;
        Drawable iconViewEnabledGetDrawableCompatIcUnloadedDrawableIcWifiTethering = null;
        // An enabled value picks ic_wifi_tethering and otherwise ic_online, each loaded through
        // AppCompatResources from the icon's context. The 0x100 or 0x80 bit added to the local
        // copy records which branch ran.
        if ((flags & 0x44L) != 0) {
            iconViewImageEnabledIcUnloadedIcWifiTethering = enabled;
            if ((flags & 0x44L) != 0) {
                if (iconViewImageEnabledIcUnloadedIcWifiTethering) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }


            if (iconViewImageEnabledIcUnloadedIcWifiTethering) {
                iconViewEnabledGetDrawableCompatIcUnloadedDrawableIcWifiTethering = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.ic_wifi_tethering);
            } else {
                iconViewEnabledGetDrawableCompatIcUnloadedDrawableIcWifiTethering = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds.ic_online);
            }
        }
        // Icon and subtitle visibility receive the negation of loading and of visible
        // respectively, each converted by VisibilityUtils.toVisibility.
        if ((flags & 0x48L) != 0) {
            loadingNot = !loading;
        }

        if ((flags & 0x60L) != 0) {
            visibleNot = !visible;
        }
        // Click listeners are attached only on a full invalidate, since they never change after
        // construction.
        if ((flags & 0x40L) != 0) {
            this.iconView.setOnClickListener(this.clickCallbackOne);
            this.subtitleView.setOnClickListener(this.clickCallbackTwo);
        }
        if ((flags & 0x44L) != 0)
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconView, iconViewEnabledGetDrawableCompatIcUnloadedDrawableIcWifiTethering);
        if ((flags & 0x48L) != 0) {
            this.iconView.setVisibility(VisibilityUtils.toVisibility(loadingNot));
        }
        // Example: after setSubtitle("A") alone the bits are 0x10. Mask 0x50 matches, so titleView
        // shows A, while no other mask matches and the other views stay untouched.
        if ((flags & 0x50L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
        if ((flags & 0x42L) != 0)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleView, subtitle);
        if ((flags & 0x60L) != 0)
            this.subtitleView.setVisibility(VisibilityUtils.toVisibility(visibleNot));
    }

    private ItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Every view is found through its binding tag because there is no id table, and each tag
        // is cleared once captured.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.clickCallbackTwo = new ItemClickListener(this, 2);
        this.clickCallbackOne = new ItemClickListener(this, 1);
        invalidateAll();
    }
}
