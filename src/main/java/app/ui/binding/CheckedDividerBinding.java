/*
 * Abstract data-binding base for a row with four plain views, an icon and two text views. It also
 * holds a nullable checked value that subclasses write through setChecked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckedDividerBinding extends ViewDataBinding {
    public final View topView;
    /**
     * A boxed Boolean, so it starts as null and stays null until a subclass stores a value; it may
     * also be set back to null.
     */
    protected Boolean checked;
    public final View bottomView;
    public final View stateView;
    public final View lineView;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView labelText;

    /**
     * The views are stored in argument order. checked is declared among the view fields but is not
     * a constructor argument.
     */
    protected CheckedDividerBinding(Object obj, View view, int i, View topView, View bottomView, View stateView, View lineView, ImageView iconView, TextView titleText, TextView labelText) {
        super(obj, view, i);
        this.topView = topView;
        this.bottomView = bottomView;
        this.stateView = stateView;
        this.lineView = lineView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.labelText = labelText;
    }

    public abstract void setChecked(Boolean checked);
}
