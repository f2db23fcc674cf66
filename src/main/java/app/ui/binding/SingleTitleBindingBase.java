/*
 * Base for a binding whose only variable is a title string. It keeps the value in a protected
 * field and leaves binding it to a view to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTitleBindingBase extends ViewDataBinding {

    protected String title;

    protected SingleTitleBindingBase(@Nullable Object bindingComponent, @Nullable View view,
                         int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);
}
