/*
 * Abstract binding for two text views, holding a date picker cell model, an optional flag and a
 * click listener, each set through an abstract setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.booking.mapping.DatePickerCell;

public abstract class TextPairBinding2 extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    @Nullable
    protected DatePickerCell model;
    /**
     * A Boolean rather than a boolean, so null is a third state apart from true and false.
     */
    @Nullable
    protected Boolean flag;
    @Nullable
    protected View.OnClickListener clickListener;

    protected TextPairBinding2(Object _bindingComponent, View _root,
                               int _localFieldCount, android.widget.TextView firstText,
                               android.widget.TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Accepts null, as do the other two setters.
     */
    public abstract void setModel(@Nullable DatePickerCell model);

    public abstract void setFlag(@Nullable Boolean flag);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
