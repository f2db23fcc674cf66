/*
 * Base binding exposing one image view, with a text value and a click listener as variables; the
 * subclass implements both setters and decides which views they affect.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageActionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;


    @Nullable
    protected String text;

    /**
     * Null when no listener has been set.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
   public abstract void setText(@Nullable String text);
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
