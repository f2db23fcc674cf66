/*
 * Declares the typed handle for a layout with a title and a subtitle TextView and six bound
 * variables: three strings, a click listener, an expanded flag and a FavoriteState, each set
 * through an abstract setter that concrete subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class DetailBinding4 extends ViewDataBinding {

    protected String bodyText;

    protected View.OnClickListener clickListener;

    protected boolean expanded;

    protected FavoriteState statusInfo;

    protected String subtitleText;

    protected String titleText;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Only the two TextViews are kept, and the int goes unchanged to ViewDataBinding.
     */
    protected DetailBinding4(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setBodyText(String str);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setExpanded(boolean z);

    public abstract void setStatusInfo(FavoriteState favoriteState);

    public abstract void setSubtitleText(String str);

    public abstract void setTitleText(String str);
}
