/*
 * Abstract binding base for a list row with a guideline, two image views and two text views. It
 * stores the views a subclass passes in and declares five variables (item, title, subtitle,
 * selected and clickListener) whose setters the subclass implements and binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class GuidedItemBinding extends ViewDataBinding {

    protected String title;

    protected String subtitle;

    protected View.OnClickListener clickListener;

    protected FavoriteState item;

    protected boolean selected;

    public final Guideline guideline;
    public final ImageView icon;
    public final ImageView arrow;
    public final TextView titleView;
    public final TextView subtitleView;

    public abstract void setItem(FavoriteState item);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setSelected(boolean selected);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * The views arrive already looked up by the subclass; the constructor stores them unchanged as
     * public final fields.
     */
    protected GuidedItemBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline,
            ImageView icon, ImageView arrow, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.icon = icon;
        this.arrow = arrow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
