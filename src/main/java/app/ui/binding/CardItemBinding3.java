/*
 * Abstract card item binding that holds seven view references and the variables a concrete card
 * layout binds into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvator.xpass.common.CommonImageView;

public abstract class CardItemBinding3 extends ViewDataBinding {
    /**
     * These eight fields have no setter declared in this class, so only subclasses can assign
     * them.
     */
    protected String label;
    protected Integer badgeColor;
    protected boolean enabled;
    protected boolean loading;
    /**
     * visible2 is separate from the visible flag below, and each has its own storage.
     */
    protected boolean visible2;
    protected String description;
    protected Integer iconRes;
    protected String hint;

    public final View divider;
    public final TextView nameText;
    public final CommonImageView image;
    public final TextView subtitleText;
    public final CardView card;
    public final CommonImageView thumbnail;
    public final TextView countText;
    /**
     * Each field from here down has a matching abstract setter that a subclass implements.
     */
    @Nullable
    protected String name;
    @Nullable
    protected Integer count;
    @Nullable
    protected String imageUrl;
    protected boolean selected;
    protected boolean expanded;
    @Nullable
    protected Integer rating;
    @Nullable
    protected String subtitle;
    protected boolean visible;

    /**
     * Only stores the view references. The two CommonImageView arguments share a type, so swapping
     * them compiles but binds the wrong views.
     */
    protected CardItemBinding3(Object _bindingComponent, View _root,
                               int _localFieldCount, android.view.View divider,
                               android.widget.TextView nameText, com.cyvator.xpass.common
                                       .CommonImageView image, android.widget.TextView subtitleText,
                               androidx.cardview.widget.CardView card, com.cyvator.xpass.common
                                       .CommonImageView thumbnail, android.widget.TextView
                                       countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
        this.image = image;
        this.subtitleText = subtitleText;
        this.card = card;
        this.thumbnail = thumbnail;
        this.countText = countText;
    }

    public abstract void setName(@Nullable String name);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setSelected(boolean selected);

    /**
     * Sets visible only; visible2 has no setter here.
     */
    public abstract void setVisible(boolean visible);

    public abstract void setExpanded(boolean expanded);

    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setRating(@Nullable Integer rating);

    public abstract void setSubtitle(@Nullable String subtitle);
}
