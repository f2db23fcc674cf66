/*
 * Abstract data-binding base for a month-style list card that exposes a list, title, count and
 * footer text, a container and two icons, and holds a MonthViewModel in mItems that subclasses
 * bind through setData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model4.MonthViewModel;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    public final TextView countView;
    public final ConstraintLayout container;
    public final TextView footerView;
    public final ImageView leftIcon;
    public final RecyclerView list;
    public final ImageView rightIcon;
    public final TextView titleView;
    protected MonthViewModel mItems;

    /**
     * Positional arguments map rv to list, tv to titleView, tv2 to countView, cl to container, iv
     * to leftIcon, iv2 to rightIcon and tv3 to footerView.
     */
    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, TextView tv, TextView tv2, ConstraintLayout cl, ImageView iv, ImageView iv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = rv;
        this.titleView = tv;
        this.countView = tv2;
        this.container = cl;
        this.leftIcon = iv;
        this.rightIcon = iv2;
        this.footerView = tv3;
    }

    public abstract void setData(MonthViewModel items);
}
