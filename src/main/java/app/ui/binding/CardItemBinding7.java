/*
 * Abstract binding base that holds six views of a card item layout and leaves the four string
 * setters to subclasses. The constructor stores its view arguments in order as container, title,
 * subtitle, icon, card and footer, and hands the component, root and count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding7 extends ViewDataBinding {
    protected String title;
    protected String subtitle;
    protected String iconUrl;
    protected String footer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView footerView;

    /**
     * The m-prefixed strings are separate fields from the unprefixed title, subtitle, iconUrl and
     * footer above; neither group is written in this class.
     */
    protected String mTitleText;

    protected String mSubtitleText;

    protected String mFooterText;

    protected String mIconUrl;

    protected CardItemBinding7(Object obj, View view, int i, LinearLayout linearLayout, 
            TextView tv1, TextView tv2, ImageView iv, MaterialCardView card, TextView tv3) {
        super(obj, view, i);
        container = linearLayout;
        titleView = tv1;
        subtitleView = tv2;
        iconView = iv;
        cardView = card;
        footerView = tv3;
    }

    public abstract void setTitleText(@Nullable String titleText);
    public abstract void setSubtitleText(@Nullable String subtitleText);
    public abstract void setFooterText(@Nullable String footerText);
    public abstract void setIconUrl(@Nullable String iconUrl);
}
