/*
 * Binds a profile card whose fields each own a dirty bit. Expanded 0x1 shows the badge container,
 * verified 0x2 the avatar view, selected 0x4 adds an end drawable to the detail view, and online
 * 0x8 shows the title view. avatarUrl 0x10 and name 0x80 are the name and detail texts, user 0x20
 * sets the avatar's drawable, tint and clickability, and badge 0x40 is the status image source;
 * 0x100 is the full-rebind bit. Setters store a field, set a bit, notify and request a rebind, and
 * executeBindings writes only the views whose bits are set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.cyvator.core.FavoriteState;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;
import ui.binding.Binder;
import ui.binding.VisibilityUtils;

public class ThumbCardBinding extends ProfileCardBinding3 {

    private static final IncludedLayouts includes = null;
    /**
     * The info layout and badge view carry no expressions and are found by id into slots 7 and 8.
     */
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final LinearLayout badgeContainer;

    private long dirtyFlags = -1;


    static {

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.infoLayout, 7);
        viewsWithIds.put(ResourceIds.badgeView, 8);

    }


    public ThumbCardBinding(

            @NonNull DataBindingComponent dataBindingComponent,

            @NonNull View root) {

        // Nine slots, 0 through 8, which the private constructor casts.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, includes, viewsWithIds));

    }


    private ThumbCardBinding(
            @NonNull DataBindingComponent dataBindingComponent,
            @NonNull View root,
            @NonNull Object[] args) {

        super(dataBindingComponent
                , root
                , 0
                , (ImageView) args[5]
                , (ImageView) args[8]
                , (ImageView) args[1]
                , (MaterialCardView) args[0]
                , (TextView) args[6]
                , (LinearLayout) args[7]
                , (TextView) args[4]);

        this.dirtyFlags = -1;

        // The rebind pass uses the component's image and app adapters, so a component must be
        // present.
        ensureBindingComponentIsNotNull(Binder.class);

        this.avatarView.setTag(null);

        TextView textView = (TextView) args[2];
        textView.setTag(null);
        this.titleView = textView;

        LinearLayout container = (LinearLayout) args[3];
        container.setTag(null);
        this.badgeContainer = container;

        this.statusView.setTag(null);

        this.cardView.setTag(null);

        this.nameView.setTag(null);

        this.detailView.setTag(null);

        setRootTag(root);
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 0x100 is in every mask executeBindings tests, so the next pass writes every view.
            this.dirtyFlags = 0x100;

        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }

    @Override
    public void setUser(

            @Nullable FavoriteState value) {

        // Bit 0x20 drives the avatar's drawable, tint and clickability.
        super.user = value;

        synchronized (this) {

            this.dirtyFlags |= 0x20;

        }

        super.notifyPropertyChanged(113);

        super.requestRebind();

    }

    @Override
    public void setOnline(

            @Nullable boolean value) {

        // Bit 0x8 drives the title view's visibility.
        super.online = value;

        synchronized (this) {

            this.dirtyFlags |= 0x8;

        }

        super.notifyPropertyChanged(180);

        super.requestRebind();

    }

    @Override
    public void setVerified(

            @Nullable boolean value) {

        // Bit 0x2 drives the avatar view's visibility.
        super.verified = value;

        synchronized (this) {

            this.dirtyFlags |= 0x2;

        }

        super.notifyPropertyChanged(196);

        super.requestRebind();

    }

    @Override
    public void setSelected(

            @Nullable boolean value) {

        // Bit 0x1 drives the badge container's visibility.
        super.expanded = value;

        synchronized (this) {

            this.dirtyFlags |= 0x1;

        }

        super.notifyPropertyChanged(307);

        super.requestRebind();

    }

    @Override
    public void setExpanded(

            @Nullable boolean value) {

        // Bit 0x4 decides whether the detail view gets the detail icon.
        super.selected = value;

        synchronized (this) {

            this.dirtyFlags |= 0x4;

        }

        super.notifyPropertyChanged(308);

        super.requestRebind();

    }

    @Override
    public void setName(

            @Nullable String value) {

        // Bit 0x40 reloads the status image from this string.
        super.badge = value;

        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }

        super.notifyPropertyChanged(349);

        super.requestRebind();

    }

    @Override
    public void setAvatarUrl(

            @Nullable String value) {

        // Bit 0x10 rewrites the name view's text from this string.
        super.avatarUrl = value;

        synchronized (this) {

            this.dirtyFlags |= 0x10;

        }

        super.notifyPropertyChanged(357);

        super.requestRebind();

    }

    @Override
    public void setBadge(

            @Nullable String value) {

        // Bit 0x80 rewrites the detail view's text.
        super.name = value;

        synchronized (this) {

            this.dirtyFlags |= 0x80;

        }

        super.notifyPropertyChanged(371);

        super.requestRebind();

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.cyvator.BR.user == variableId) {
            setUser((FavoriteState) variable);
        } else if (com.cyvator.BR.online == variableId) {
            setOnline((boolean) variable);
        } else if (com.cyvator.BR.verified == variableId) {
            setVerified((boolean) variable);
        } else if (com.cyvator.BR.selected == variableId) {
            setSelected((boolean) variable);
        } else if (com.cyvator.BR.expanded == variableId) {
            setExpanded((boolean) variable);
        } else if (com.cyvator.BR.name == variableId) {
            setName((String) variable);
        } else if (com.cyvator.BR.avatarUrl == variableId) {
            setAvatarUrl((String) variable);
        } else if (com.cyvator.BR.badge == variableId) {
            setBadge((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {

        long dirty;

        synchronized (this) {
            // Snapshot and clear under the lock, so setters called during this pass set bits for
            // the next one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        boolean verified = this.verified;
        boolean selected = this.selected;
        boolean online = this.online;
        String avatarUrl = this.avatarUrl;
        FavoriteState user = this.user;
        String badge = this.badge;
        String name = this.name;
        // 0x104 is the selected bit or a full rebind.
        long selectedFlag = dirty & 0x104;
        Drawable drawable = null;
        Drawable detailDrawable;

        if (selectedFlag != 0) {
            if (selectedFlag != 0) {
                if (selected) {
                    dirty |= 0x400;
                } else {
                    dirty |= 0x200;
                }
            }
            // Only a true selected value loads the detail icon; false leaves null, which removes
            // the end drawable.
            if (selected) {
                detailDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.detailView.getContext(), DrawableIds.detailIcon);
            } else {
                detailDrawable = null;
            }
        } else {
            detailDrawable = null;
        }

        boolean favorite = false;
        boolean clickable = false;
        // Resolved only when 0x140 is set, the same mask that triggers the status image load
        // below.
        int placeholderId = (dirty & 0x140) != 0 ? DrawableIds.statusPlaceholder : 0;
        long userFlag = dirty & 0x120;
        int iconTint;

        if (userFlag != 0) {
            boolean requestInProgress;
            // A null user counts as neither busy nor favorite, so the avatar is clickable with the
            // muted tint and the plain background.
            if (user != null) {
                requestInProgress = user.isRequestInProgress();
                favorite = user.isFavorite();
            } else {
                requestInProgress = false;
            }
            if (userFlag != 0) {
                if (favorite) {
                    dirty |= 0x1000;
                    dirty |= 0x4000;
                } else {
                    dirty |= 0x800;
                    dirty |= 0x2000;
                }
            }
            // the avatar stays clickable only while no favorite request is running
            clickable = !requestInProgress;
            // Example: favorite true gives the iconTint color and secondaryIcon, while false gives
            // mutedTint and plainBackground. Both are resolved against avatarView's context.
            if (favorite) {
                iconTint = ViewDataBinding.getColorFromResource(this.avatarView, ColorIds.iconTint);
            } else {
                iconTint = ViewDataBinding.getColorFromResource(this.avatarView, ColorIds.mutedTint);
            }
            drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarView.getContext(), favorite ? DrawableIds.secondaryIcon : DrawableIds.plainBackground);
        } else {
            iconTint = 0;
        }

        long nameFlag = dirty & 0x180;

        if ((dirty & 0x120) != 0) {
            this.avatarView.setClickable(clickable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarView, drawable);
            // setImageTintList exists only from API 21, so on older devices the tint is skipped
            // while the drawable is still set.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.avatarView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(iconTint));
            }
        }

        if ((0x102 & dirty) != 0) {
            this.avatarView.setVisibility(VisibilityUtils.toVisibility(verified));
        }

        if ((0x108 & dirty) != 0) {
            this.titleView.setVisibility(VisibilityUtils.toVisibility(online));
        }

        if ((0x101 & dirty) != 0) {
            this.badgeContainer.setVisibility(VisibilityUtils.toVisibility(expanded));
        }

        if ((0x140 & dirty) != 0) {
            // badge is the image source and placeholderId its placeholder; the remaining arguments
            // are fixed.
            this.mBindingComponent.getImageBindingAdapters().loadImage(
                    this.statusView,
                    badge,
                    null,
                    0,
                    placeholderId,
                    null,
                    0.0f,
                    0.0f,
                    false,
                    true,
                    false,
                    null);
        }

        if ((dirty & 0x110) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, avatarUrl);
        }

        if (nameFlag != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, name);
        }

        if ((dirty & 0x104) != 0) {
            // The tint argument is null, so only the drawable chosen above is applied.
            this.mBindingComponent.getAppBindingAdapters().setCompoundDrawablesTinted(
                    this.detailView,
                    null,
                    null,
                    detailDrawable,
                    null,
                    null);
        }

    }
}
