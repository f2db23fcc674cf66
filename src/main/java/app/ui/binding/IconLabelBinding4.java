/*
 * Holds the views of a layout with a container, an icon and a label, plus a bindable click
 * listener. No setters are declared, so any update logic sits in a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding4 extends ViewDataBinding {

    @NonNull
    public final View container;
    @NonNull
    public final AppCompatImageView iconView;
    @Nullable
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final TextView labelView;

    /**
     * Initialises ViewDataBinding, then stores the three view references.
     */
    protected IconLabelBinding4(final Object _bindingComponent, final View root, final int localFieldCount, final View container, final AppCompatImageView iconView, final TextView labelView) {
        super(_bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
