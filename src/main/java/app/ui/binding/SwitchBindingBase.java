/*
 * Abstract data-binding base for a layout with one Switch. The protected constructor forwards to
 * ViewDataBinding and keeps the switch. Subclasses implement the setters for a MetricsObservable
 * and an ActionListener, which are held in the two protected fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.fragments.ActionListener;
import app.fragments.MetricsObservable;

public abstract class SwitchBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final Switch toggle;
    // data
    protected MetricsObservable toggleModel;
    protected ActionListener stateModel;

    protected SwitchBindingBase(@NonNull final Object component,
                                @NonNull final View root,
                                final int localId,
                                @NonNull final Switch toggle) {
        super(component, root, localId);
        this.toggle = toggle;
    }

    public abstract void setToggleModel(@Nullable final MetricsObservable model);

    public abstract void setStateModel(@Nullable final ActionListener model);
}
