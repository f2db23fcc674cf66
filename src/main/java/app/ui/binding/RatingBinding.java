/*
 * Abstract data-binding base for a rating row that exposes a divider, a CustomRatingBar and a
 * label, and holds a comment string and a boxed Float rating. Subclasses implement both setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.cyvator.widget.CustomRatingBar;

import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {
    public final View divider;
    public final CustomRatingBar ratingBar;
    public final TextView ratingLabel;
    protected String mComment;
    protected Float mRating;

    public abstract void setComment(String comment);

    public abstract void setRating(Float rating);

    protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, CustomRatingBar ratingBar, TextView ratingLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.ratingBar = ratingBar;
        this.ratingLabel = ratingLabel;
    }
}
