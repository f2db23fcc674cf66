/*
 * Abstract data-binding base for a rating summary that exposes a count label, an overlay, a
 * reviews list, a star bar and a summary view, and holds a float score and a summary string.
 * Subclasses implement both setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvator.widget.CustomRatingBar;

public abstract class RatingTextBinding extends ViewDataBinding {
    public final TextView countLabel;
    public final View overlay;
    public final RecyclerView reviews;
    public final CustomRatingBar stars;
    public final TextView summaryView;
    protected float mScore;
    protected String mSummary;

    public abstract void setScore(float score);

    public abstract void setSummary(String summary);

    /**
     * The argument order differs from the field order, so callers must pass the summary view,
     * overlay, list, count label and stars in that order.
     */
    protected RatingTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView summaryView, View overlay, RecyclerView reviews, TextView countLabel, CustomRatingBar stars) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryView = summaryView;
        this.overlay = overlay;
        this.reviews = reviews;
        this.countLabel = countLabel;
        this.stars = stars;
    }
}
