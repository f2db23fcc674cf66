/*
 * Declares a data-bound list row with a title, a subtitle, a checkbox and an icon. It stores the
 * view references and holds bindable checked, enabled, position, subtitle, title and user state. A
 * concrete subclass implements each setter and the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class ItemRowBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected boolean checked;
    @Bindable
    protected boolean enabled;
    @Bindable
    protected int position;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String title;
    @Bindable
    protected FavoriteState user;

    /**
     * The constructor takes the views in title, checkbox, icon, subtitle order. This differs from
     * the field declaration order, so subclasses must pass them in this order.
     */
    protected ItemRowBinding(final Object _bindingComponent, final View root, final int localFieldCount, final TextView titleView, final CheckBox checkBox, final ImageView iconView, final TextView subtitleView) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }


    public abstract void setPosition(final int p0);


    public abstract void setUser(@Nullable final FavoriteState p0);


    public abstract void setEnabled(final boolean p0);


    public abstract void setChecked(final boolean p0);


    public abstract void setSubtitle(@Nullable final String p0);


    public abstract void setTitle(@Nullable final String p0);
}
