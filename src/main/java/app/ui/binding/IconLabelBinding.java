/*
 * Abstract binding for a row with one image view, holding a styled text and a drawable that
 * subclasses set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final ImageView icon;
    /**
     * Typed Spannable, so only text that carries mutable spans can be stored here.
     */
    @Nullable
    protected Spannable text;
    @Nullable
    protected Drawable drawable;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

    public abstract void setText(@Nullable Spannable text);

    public abstract void setDrawable(@Nullable Drawable drawable);
}
