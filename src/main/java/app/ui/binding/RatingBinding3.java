/*
 * Abstract data-binding base that shows a RatingBar with a title and a count text; subclasses fill
 * them from a ReviewModel through setRatingModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home4.ReviewModel;

public abstract class RatingBinding3 extends ViewDataBinding {

    public final RatingBar ratingBar;
    public final TextView titleView;
    public final TextView countView;

    protected RatingBinding3(Object component, View root, int index, RatingBar ratingBar, TextView titleView, TextView countView) {
        super(component, root, index);
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.countView = countView;
    }

    public abstract void setRatingModel(ReviewModel model);

    /**
     * Stays null until a subclass assigns it.
     */
    protected ReviewModel ratingModel;
}
