/*
 * Declares a data-bound layout with a checkbox and an image. It stores the two views and holds
 * bindable checked, enabled, label and user state, plus plain mEnabled, visible and mUser fields.
 * A concrete subclass implements the four setters and the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.FavoriteState;

public abstract class CheckableImageBinding extends ViewDataBinding {
    protected boolean mEnabled;
    protected boolean visible;
    protected FavoriteState mUser;

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected boolean checked;
    @Bindable
    protected boolean enabled;
    @Bindable
    protected String label;
    @Bindable
    protected FavoriteState user;

    /**
     * Superclass setup comes first; then the two view references are stored.
     */
    protected CheckableImageBinding(final Object _bindingComponent, final View root, final int localFieldCount, final CheckBox checkBox, final ImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
    }


    public abstract void setUser(@Nullable final FavoriteState p0);


    public abstract void setChecked(final boolean p0);


    public abstract void setEnabled(final boolean p0);


    public abstract void setLabel(@Nullable final String p0);
}
