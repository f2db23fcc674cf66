/*
 * Declares a data-bound profile card with avatar, badge and status images, a card container, name
 * and detail texts, and an info layout. It stores those view references and holds bindable strings
 * for avatar URL, badge and name, booleans for expanded, online, selected and verified, and a
 * FavoriteState user. A concrete subclass implements every setter and turns the values into view
 * updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class ProfileCardBinding3 extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView statusView;
    @Nullable
    @Bindable
    protected String avatarUrl;
    @Nullable
    @Bindable
    protected String badge;
    @Bindable
    protected boolean expanded;
    @Nullable
    @Bindable
    protected String name;
    @Bindable
    protected boolean online;
    @Bindable
    protected boolean selected;
    @Bindable
    protected FavoriteState user;
    @Bindable
    protected boolean verified;

    /**
     * After ViewDataBinding is set up, the seven views are stored. Subclasses must follow the
     * parameter order: avatar, badge, status, card, name, info, detail.
     */
    protected ProfileCardBinding3(final Object _bindingComponent, final View root, final int localFieldCount, final ImageView avatarView, final ImageView badgeView, final ImageView statusView, final MaterialCardView cardView, final TextView nameView, final LinearLayout infoLayout, final TextView detailView) {
        super(_bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.cardView = cardView;
        this.nameView = nameView;
        this.infoLayout = infoLayout;
        this.detailView = detailView;
    }


    /**
     * Each setter is abstract; the subclass decides which dirty bit and which view each value maps
     * to.
     */
    public abstract void setUser(@Nullable final FavoriteState p0);


    public abstract void setOnline(final boolean p0);


    public abstract void setVerified(final boolean p0);


    public abstract void setSelected(final boolean p0);


    public abstract void setExpanded(final boolean p0);


    public abstract void setName(@Nullable final String p0);


    public abstract void setAvatarUrl(@Nullable final String p0);


    public abstract void setBadge(@Nullable final String p0);
}
