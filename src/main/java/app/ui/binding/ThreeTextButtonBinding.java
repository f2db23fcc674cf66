/*
 * Base binding exposing an icon, title and subtitle text views and an action button, with title,
 * subtitle and action strings as variables; the subclass implements each setter and decides which
 * view it updates.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextButtonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Button actionButton;


    @Nullable
    protected String title;

    @Nullable
    protected String subtitle;

    @Nullable
    protected String action;

    /**
     * Stores the four views in the order passed; they must already be resolved from the inflated
     * layout.
     */
    protected ThreeTextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
        , Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
   public abstract void setAction(@Nullable String action);
}
