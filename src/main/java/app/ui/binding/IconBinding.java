/*
 * Wraps a layout with one ImageView, stored by the constructor, and no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public abstract class IconBinding extends androidx.databinding.ViewDataBinding{

    public final ImageView image;

    protected IconBinding(Object localField, View root, int localFieldCount, ImageView image) {
        super(localField, root, localFieldCount);
        this.image = image;
    }
}
