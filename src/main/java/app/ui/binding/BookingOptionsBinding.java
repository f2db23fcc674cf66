/*
 * Abstract data-binding base for a row of three texts (title, value, action). Subclasses fill them
 * from a BookingEditOptionsDto and attach a click listener through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvator.core.booking.wrappers.BookingEditOptionsDto;

public abstract class BookingOptionsBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView actionView;

    /**
     * The third view parameter is named actionsView but is stored in actionView.
     */
    protected BookingOptionsBinding(Object component, View root, int index, TextView titleView, TextView valueView, TextView actionsView) {
        super(component, root, index);
        this.titleView = titleView;
        this.valueView = valueView;
        this.actionView = actionsView;
    }

    public abstract void setOptions(BookingEditOptionsDto options);

    public abstract void setClickListener(View.OnClickListener listener);

    protected BookingEditOptionsDto options;
    protected View.OnClickListener clickListener;
}
