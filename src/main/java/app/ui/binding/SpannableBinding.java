/*
 * Abstract data-binding base with a title, subtitle and footer TextView and an icon, plus a
 * HomeView user, a Spannable text and a ViewState summary that subclasses set through the three
 * abstract setters.
 */
package app.ui.binding;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home3.HomeView;
import app.inject.ViewState;

public abstract class SpannableBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView footerView;
    protected HomeView user;
    protected Spannable text;
    protected ViewState summary;

    /**
     * The first TextView argument becomes titleView, the second subtitleView and the third
     * footerView, with the ImageView coming between the first two.
     */
    protected SpannableBinding(Object obj, View view, int i, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleView = textView;
        this.iconView = imageView;
        this.subtitleView = textView2;
        this.footerView = textView3;
    }

    public abstract void setUser(HomeView user);

    public abstract void setText(Spannable text);

    public abstract void setSummary(ViewState viewState);
}
