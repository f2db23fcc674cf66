/*
 * Declares the views of the dated checkbox row, a CheckBox and a title TextView, and leaves each
 * variable's setter abstract. A subclass therefore decides how the date, flags and model reach
 * those views; of all the values, only the date and enabled flag can be read back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.joda.time.LocalDate;
import app.rewards3.RewardsViewModel;

/**
 * Base for a dated checkbox row. It binds a date, a title, boxed enabled and checked flags, and a
 * RewardsViewModel model.
 */
public abstract class DateCheckBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleView;


    @Nullable
    protected LocalDate date;

    /**
     * Boxed so that null, meaning not set, is distinct from false; unboxing a null returned by
     * getEnabled throws NullPointerException.
     */
    @Nullable
    protected Boolean enabled;

    /**
     * Also boxed, so null here is a third state apart from true and false.
     */
    @Nullable
    protected Boolean checked;

    @Nullable
    protected String title;

    @Nullable
    protected RewardsViewModel viewModel;

    protected DateCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setViewModel(@Nullable RewardsViewModel viewModel);
    public abstract void setChecked(@Nullable Boolean checked);
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setDate(@Nullable LocalDate date);
    public LocalDate getDate() {
        return date;
    }
    public Boolean getEnabled() {
        return enabled;
    }
}
