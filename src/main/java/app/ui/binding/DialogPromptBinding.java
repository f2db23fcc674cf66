/*
 * Abstract data binding base that exposes a prompt layout's button, two images and two text views
 * as public final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogPromptBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView detailText;

    /**
     * Views arrive with the icon image first, unlike the field order, so callers must follow this
     * parameter order.
     */
    protected DialogPromptBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, Button actionButton, ImageView badgeImage, TextView subtitleText, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}
