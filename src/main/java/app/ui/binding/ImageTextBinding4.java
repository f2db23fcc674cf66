/*
 * Abstract data-binding base around one ImageView, declaring setters for a tint color, a caption,
 * a badge count and an icon URL that subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding4 extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    protected ImageTextBinding4(Object component, View root, int index, ImageView imageView) {
        super(component, root, index);
        this.imageView = imageView;
    }

    public abstract void setTintColor(int color);

    public abstract void setCaption(String caption);

    public abstract void setBadgeCount(int badgeCount);

    public abstract void setIconUrl(String iconUrl);

    /**
     * The int fields start at 0 and the strings at null until a subclass assigns them.
     */
    protected int tintColor;
    protected String caption;
    protected int badgeCount;
    protected String iconUrl;
}
