/*
 * Declares a material card binding with a card view, an icon, a title, a body and an action
 * button. It also holds eight model values, each set by an abstract setter for a concrete
 * subclass: an int level, three strings and four booleans.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;
    public final ImageView iconView;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView bodyView;
    /**
     * Until a subclass setter stores a value, the primitive fields read 0 or false and the strings
     * read null.
     */
    protected int level;
    protected String title;
    protected boolean expanded;
    protected String body;
    protected boolean highlighted;
    protected boolean checked;
    protected String badge;
    protected boolean loading;

    protected MaterialCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ImageView iconView, MaterialCardView cardView, TextView titleView
        , TextView bodyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
    public abstract void setLevel(int model);
    public abstract void setExpanded(boolean model);
    public abstract void setHighlighted(boolean model);
    public abstract void setChecked(boolean model);
    public abstract void setTitle(String model);
    public abstract void setBody(String model);
    public abstract void setBadge(String model);
    public abstract void setLoading(boolean model);
}
