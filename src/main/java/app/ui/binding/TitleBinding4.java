/*
 * Abstract binding with one TextView and three inputs: two strings and a click handler. Concrete
 * subclasses must supply the three setters that receive these inputs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding4 extends ViewDataBinding {
    protected String primaryText;
    protected String secondaryText;
    protected View.OnClickListener clickHandler;
    public final TextView textView;

    protected TitleBinding4(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.textView = textView;
    }

    public abstract void setClickHandler(View.OnClickListener onClickListener);

    public abstract void setPrimaryText(String str);

    public abstract void setSecondaryText(String str);
}
