/*
 * Declares a data-bound layout of five text views with a bindable PurchaseHistoryDto detail, a
 * label string and a ValidationMessage price. A concrete subclass implements the three setters and
 * decides which values reach which text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.media.ValidationMessage;
import app.purchases.PurchaseHistoryDto;

public abstract class DetailTextsBinding extends ViewDataBinding {

    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @Bindable
    protected PurchaseHistoryDto detail;
    @Bindable
    protected String label;
    @Bindable
    protected ValidationMessage price;

    /**
     * Sets up ViewDataBinding first, then stores the views in first-to-fifth order. This order
     * follows the parameter list, not the field declaration order.
     */
    protected DetailTextsBinding(final Object _bindingComponent, final View root, final int localFieldCount, final TextView firstText, final TextView secondText, final TextView thirdText, final TextView fourthText, final TextView fifthText) {
        super(_bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }


    public abstract void setDetail(@Nullable final PurchaseHistoryDto p0);


    public abstract void setLabel(@Nullable final String p0);


    public abstract void setPrice(@Nullable final ValidationMessage p0);
}
