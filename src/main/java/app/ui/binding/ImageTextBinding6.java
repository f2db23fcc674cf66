package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The text and click listener are bound variables. Subclasses apply them to the icon and text views.
 */
public abstract class ImageTextBinding6 extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected String imageText;
    public final ImageView icon;
    public final TextView iconText;
    protected String label;
    protected View.OnClickListener action;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setText(String str);

    /**
     * The image view comes before the text view, matching the field order.
     */
    protected ImageTextBinding6(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.iconText = textView;
    }

}
