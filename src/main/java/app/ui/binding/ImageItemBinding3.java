/*
 * Wraps a layout that exposes a single ImageView, stored by the constructor as given, and has no
 * bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageItemBinding3 extends androidx.databinding.ViewDataBinding {


    public final ImageView icon;

    protected ImageItemBinding3(Object localField, View root, int localFieldCount, ImageView icon) {
        super(localField, root, localFieldCount);
        this.icon = icon;
    }

}
