/*
 * Base binding exposing an icon image view and a linear container. Its variables are the icon,
 * label, subtitle and a boxed enabled flag, and the concrete subclass implements their abstract
 * setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    /**
     * A boxed Boolean, so null (never set) is distinct from false.
     */
    @Nullable
    protected Boolean enabled;

    /**
     * The Drawable is held as passed; null means no icon has been supplied.
     */
    @Nullable
    protected Drawable icon;

    @NonNull
    public final LinearLayout container;


    @Nullable
    protected String label;
    protected String subtitle;

    protected IconLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
    }
    public abstract void setIcon(@Nullable Drawable icon);
        public abstract void setLabel(@Nullable String label);
        public abstract void setEnabled(@Nullable Boolean enabled);
        public abstract void setSubtitle(@Nullable String subtitle);
}
