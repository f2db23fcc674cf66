/*
 * Holds the view references of a card layout and the values bound into them, leaving the binding
 * logic to subclasses. Views marked @Nullable can be null when a layout variant lacks them, so
 * subclass code has to check them before use. titleView and cardView are required. Subclasses
 * implement the five setters, and the protected fields give them a place to keep values between
 * rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cyvator.xpass.common.CommonImageView;

public abstract class CardBindingBase extends ViewDataBinding {

    @Nullable
    public final CommonImageView iconView;
    @NonNull
    public final TextView titleView;
    @Nullable
    public final CommonImageView logoView;
    @NonNull
    public final MaterialCardView cardView;
    @Nullable
    public final TextView subtitleView;
    @Nullable
    public final LinearLayoutCompat containerLayout;
    @Nullable
    public final TextView tierView;
    @Nullable
    public final TextView footerView;
    /**
     * Plain fields with no dirty tracking of their own. A subclass setter has to request the
     * rebind that pushes these values into the views.
     */
    protected boolean expanded;
    @Nullable
    protected String description;
    @Nullable
    protected String title;


    @Nullable
    protected String subtitle;
    @Nullable
    protected String footer;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
     * can register. The view arguments are stored exactly as given.
     */
    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount,
                              @Nullable CommonImageView iconView,
                              @NonNull TextView titleView,
                              @Nullable CommonImageView logoView,
                              @NonNull MaterialCardView cardView,
                              @Nullable TextView subtitleView,
                              @Nullable LinearLayoutCompat containerLayout,
                              @Nullable TextView tierView,
                              @Nullable TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.logoView = logoView;
        this.cardView = cardView;
        this.subtitleView = subtitleView;
        this.containerLayout = containerLayout;
        this.tierView = tierView;
        this.footerView = footerView;
    }

    public abstract void setExpanded(boolean expanded);
    public abstract void setDescription(@Nullable String description);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setFooter(@Nullable String footer);
}
