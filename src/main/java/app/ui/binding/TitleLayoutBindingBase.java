/*
 * Holds a title TextView and its root ConstraintLayout. The title string is set through an
 * abstract setter that subclasses implement to update the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    protected String title;

    /**
     * Both view references are stored once here and never replaced afterwards.
     */
    protected TitleLayoutBindingBase(@Nullable Object bindingComponent, @Nullable View view,
                         int localFieldCount, @NonNull TextView titleView,
                         @NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

    public abstract void setTitle(@Nullable String title);
}
