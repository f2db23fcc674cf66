/*
 * Abstract binding for a studio row with a logo, a badge and two text views. It declares setters
 * for a Studio entity and a HomeView presenter that subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvator.api.entities.Studio;
import app.home3.HomeView;

public abstract class StudioItemBinding2 extends ViewDataBinding {

    public final ImageView logo;
    public final TextView nameText;
    public final TextView detailText;
    public final ImageView badge;
    /**
     * Both variables may be null, per their annotations.
     */
    @Nullable
    protected Studio studio;
    @Nullable
    protected HomeView presenter;

    /**
     * Views of the same type can be swapped without a compile error, so the argument order
     * matters.
     */
    protected StudioItemBinding2(Object _bindingComponent, View _root,
                                 int _localFieldCount, android.widget.ImageView logo,
                                 android.widget.TextView nameText, android.widget.TextView detailText,
                                 android.widget.ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.nameText = nameText;
        this.detailText = detailText;
        this.badge = badge;
    }

    public abstract void setStudio(@Nullable Studio studio);

    public abstract void setPresenter(@Nullable HomeView presenter);
}
