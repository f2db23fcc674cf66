/*
 * Abstract data-binding base with two ImageViews and two TextViews as public fields and several
 * protected values. It declares no setters, so those values are written only by subclass code.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {
    /**
     * Declared with the fully qualified java.lang.String name, which is the same type as the plain
     * String fields below.
     */
    protected java.lang.String iconUrl;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView primaryText;
    public final TextView secondaryText;
    protected String title;
    protected String subtitle;
    protected String description;
    protected boolean highlighted;

    protected ImageLabelBinding(Object obj, View view, int i, ImageView leftIcon, ImageView rightIcon, TextView primaryText, TextView secondaryText) {
        super(obj, view, i);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
