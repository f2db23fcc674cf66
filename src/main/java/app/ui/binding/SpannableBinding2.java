/*
 * Abstract data-binding base that wraps an included LabelBinding, with setters for a Spannable
 * text, an icon Drawable and a highlight flag.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpannableBinding2 extends ViewDataBinding {
    public final LabelBinding label;

    protected SpannableBinding2(Object component, View root, int index, LabelBinding label) {
        super(component, root, index);
        this.label = label;
    }

    public abstract void setText(Spannable text);

    public abstract void setIcon(Drawable icon);

    /**
     * The parameter is named selected, but the field it pairs with is highlighted.
     */
    public abstract void setHighlighted(boolean selected);

    protected Spannable text;
    protected Drawable icon;
    protected boolean highlighted;
}
