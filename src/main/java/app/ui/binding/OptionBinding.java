/*
 * Abstract data-binding base for an option row with seven public views and protected text, flag,
 * label resource and listener values. Subclasses write these values through the nine abstract
 * setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OptionBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView detailView;
    public final CheckBox checkBox;
    public final Button actionButton;
    public final TextView hintView;
    public final TextView footerView;
    public final TextView messageView;
    protected String description;
    protected String title;
    protected String subtitle;
    protected boolean expanded;
    protected boolean checkVisible;
    protected boolean visible;
    protected int labelRes;

    protected boolean clickable;
    protected View.OnClickListener clickListener;

    /**
     * Views are stored in argument order: titleView, detailView, checkBox, actionButton, hintView,
     * footerView, messageView. The last three are all TextViews, so their order at the call site
     * decides which text view lands in which field.
     */
    protected OptionBinding(Object obj, View view, int i, TextView titleView, TextView detailView, CheckBox checkBox, Button actionButton, TextView hintView, TextView footerView, TextView messageView) {
        super(obj, view, i);
        this.titleView = titleView;
        this.detailView = detailView;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.hintView = hintView;
        this.footerView = footerView;
        this.messageView = messageView;
    }

    public abstract void setExpanded(boolean z);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String optionNameView);

    public abstract void setDescription(String str);

    public abstract void setClickable(boolean z);

    public abstract void setVisible(boolean z);

    public abstract void setActionListener(View.OnClickListener onClickListener);

    public abstract void setLabelRes(int labelRes);

    abstract public void setCheckVisible(boolean checkVisible);
}
