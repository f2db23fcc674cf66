package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The label and action are bound variables. Subclasses apply them to the icon and text views.
 */
public abstract class ImageTextBinding6 extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected String imageText;
    public final ImageView icon;
    public final TextView iconText;
    protected String label;
    protected View.OnClickListener action;

    public abstract void setAction(View.OnClickListener onClickListener);

    public abstract void setLabel(String str);

    /**
     * The image view comes before the text view, matching the field order.
     */
    protected ImageTextBinding6(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.iconText = textView;
    }

}
