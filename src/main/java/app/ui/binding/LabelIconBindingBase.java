/*
 * Holds a title view, a subtitle view and an icon for a label layout, with abstract setters that
 * subclasses implement to bind the two text values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LabelIconBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    protected String title;
    protected String  subtitle;

    /**
     * The image view is the middle argument: textView becomes titleView and textView1 becomes
     * subtitleView, so callers must pass the views in that order.
     */
    protected LabelIconBindingBase(@Nullable Object bindingComponent, @Nullable View view, int localFieldCount,
                         @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView1) {
        super(bindingComponent, view, localFieldCount);

        // Assign the pre-inflated view references
        titleView = textView;
        iconView = imageView;
        subtitleView = textView1;
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
