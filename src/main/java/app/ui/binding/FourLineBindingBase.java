/*
 * Holds the view references of a layout with an action button, four text views and an icon, plus
 * fields for four lines of text and a selection flag. All six view references are final and set
 * once in the constructor. No setters are declared here, so subclasses define how the values reach
 * the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FourLineBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final ImageView iconView;

    /**
     * Values kept for subclasses; nothing in this class reads or writes them.
     */
    protected String firstLine;
    protected String secondLine;
    protected String thirdLine;
    protected String fourthLine;
    protected boolean selected;

    protected FourLineBindingBase(@Nullable Object bindingComponent, @Nullable View view,
                           int localFieldCount, @NonNull Button actionButton,
                           @NonNull TextView titleView, @NonNull TextView subtitleView,
                           @NonNull TextView captionView, @NonNull TextView footerView,
                           @NonNull ImageView iconView) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

}
