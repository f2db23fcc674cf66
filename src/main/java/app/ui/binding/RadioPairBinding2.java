/*
 * Base binding exposing two radio buttons and two nullable variables, a ScheduleTab status and a
 * StudioListView mode. The subclass implements both setters and decides how those values reach the
 * buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.booking2.ScheduleTab;
import app.booking2.StudioListView;

public abstract class RadioPairBinding2 extends ViewDataBinding {
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;


    @Nullable
    protected ScheduleTab status;

    @Nullable
    protected StudioListView mode;

    /**
     * Keeps the two buttons in the order given, first option then second option.
     */
    protected RadioPairBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton firstOption
        , RadioButton secondOption
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }
    public abstract void setStatus(@Nullable ScheduleTab status);

    public abstract void setMode(@Nullable StudioListView mode);

}
