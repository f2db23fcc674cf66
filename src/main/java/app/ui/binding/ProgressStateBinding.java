/*
 * Declares a data-bound layout that tracks loading, a progress integer and a nullable
 * FilterListener model, plus a plain invisible flag. Only setProgress and setModel are declared
 * for a subclass to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking2.FilterListener;

public abstract class ProgressStateBinding extends ViewDataBinding {
    protected boolean invisible;

    @Bindable
    protected boolean loading;
    @Nullable
    @Bindable
    protected FilterListener model;
    @Bindable
    protected int progress;

    protected ProgressStateBinding(final Object _bindingComponent, final View root, final int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }


    public abstract void setProgress(final int p0);


    public abstract void setModel(@Nullable final FilterListener p0);
}
