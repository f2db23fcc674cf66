/*
 * Abstract data-binding base for a card layout: it holds the content layout, icon,
 * MaterialCardView and title and subtitle TextViews passed in by a subclass, plus protected fields
 * for the bound title, badge and subtitle strings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding3 extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final MaterialCardView cardView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected String mCardTitle;
    /**
     * No setter for the badge is declared here, so only subclass or same-package code can assign
     * it.
     */
    protected String mCardBadge;
    protected String mCardSubtitle;

    public abstract void setCardTitle(final String p0);

    public abstract void setCardSubtitle(final String p0);

    protected CardBinding3(final Object o, final View view, final int i, final LinearLayout contentLayout, final ImageView iconView, final MaterialCardView cardView, final TextView titleView, final TextView subtitleView) {
        super(o, view, i);
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
