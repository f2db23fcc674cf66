package res;

import com.cyvator.R;

/**
 * The styleable attributes of the project's own views that the code reads by name; each field is
 * the com.cyvator.R.styleable entry of that view.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    public static final int[] CustomRatingBar = R.styleable.CustomRatingBar;
    public static final int numStars = R.styleable.CustomRatingBar_numStars;
    public static final int rating = R.styleable.CustomRatingBar_rating;
    public static final int isIndicator = R.styleable.CustomRatingBar_isIndicator;
    public static final int starSpacing = R.styleable.CustomRatingBar_starSpacing;
}
