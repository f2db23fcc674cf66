/*
 * Base binding for a clickable row made of a container view, an icon and a label. Its variables
 * are a nullable title and a click listener; the concrete subclass implements both setters and
 * decides which views they update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableRowBinding extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;


    @Nullable
    protected String title;

    /**
     * Null means no click listener has been supplied.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    protected ClickableRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View container
        , ImageView icon
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
