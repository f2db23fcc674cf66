/*
 * Base binding for a text view and an image, with an icon drawable and spannable text as bound
 * variables set through two abstract setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableBinding3 extends ViewDataBinding {
    protected Drawable drawable;
    protected Spannable spannableText;
    public final ImageView compareImage;
    public final TextView textView;
    protected Drawable icon;
    protected Spannable text;

    public abstract void setIcon(Drawable drawable);

    public abstract void setText(Spannable spannable);

    /**
     * The text view comes first in the arguments, even though the image field is declared first.
     */
    protected SpannableBinding3(Object obj, View view, int i, TextView textView2, ImageView imageView) {
        super(obj, view, i);
        this.textView = textView2;
        this.compareImage = imageView;
    }
}
