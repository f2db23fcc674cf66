/*
 * Base for a binding with title and subtitle strings, kept in protected fields and set through
 * abstract setters. It holds no view references, so subclasses decide where the text appears.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {

    protected String title;
    protected String subtitle;

    protected TitleBindingBase(@Nullable Object bindingComponent, @Nullable View view,
                         int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
