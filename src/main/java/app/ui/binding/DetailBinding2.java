/*
 * Exposes the nine views of a detail layout: two plain views, a button, two icon and label pairs
 * and two more text views. It declares one bound variable, a DetailItem2, which is set through the
 * abstract setDetail. The constructor passes the component, root and observable-field count to
 * ViewDataBinding and stores each view unchecked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import detail.DetailItem2;

public abstract class DetailBinding2 extends androidx.databinding.ViewDataBinding {

    public final View divider;

    public final Button primaryButton;

    public final View separator;

    public final ImageView iconLeft;

    public final TextView labelLeft;

    public final ImageView iconRight;

    public final TextView labelRight;

    public final TextView valueText;

    public final TextView footerText;

    protected DetailBinding2(Object localField, View root, int localFieldCount, View divider,
                             Button primaryButton, View separator, ImageView iconLeft,
                             TextView labelLeft, ImageView iconRight, TextView labelRight,
                             TextView valueText, TextView footerText) {
        super(localField, root, localFieldCount);
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.separator = separator;
        this.iconLeft = iconLeft;
        this.labelLeft = labelLeft;
        this.iconRight = iconRight;
        this.labelRight = labelRight;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public abstract void setDetail(DetailItem2 detail);

    /**
     * Holds the value given to setDetail and starts null.
     */
    protected DetailItem2 detail;
}
