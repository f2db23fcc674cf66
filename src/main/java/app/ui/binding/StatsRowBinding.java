/*
 * Base binding for a row of seven included stat bindings inside a linear layout container; it
 * holds them as fields and declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class StatsRowBinding extends ViewDataBinding {
    public final TextPairBinding2 firstStat;
    public final TextPairBinding2 fifthStat;
    public final TextPairBinding2 fourthStat;
    public final TextPairBinding2 secondStat;
    public final LinearLayout statsContainer;
    public final TextPairBinding2 seventhStat;
    public final TextPairBinding2 sixthStat;
    public final TextPairBinding2 thirdStat;

    /**
     * The seven included bindings come first, in order from first to seventh, and the container
     * comes last. The fields are declared in a different order, so follow the constructor, not the
     * field list.
     */
    protected StatsRowBinding(Object obj, View view, int i, TextPairBinding2 textPairBinding2, TextPairBinding2 textPairBinding22, TextPairBinding2 textPairBinding23, TextPairBinding2 textPairBinding24, TextPairBinding2 textPairBinding25, TextPairBinding2 textPairBinding26, TextPairBinding2 textPairBinding27, LinearLayout linearLayout) {
        super(obj, view, i);
        this.firstStat = textPairBinding2;
        this.secondStat = textPairBinding22;
        this.thirdStat = textPairBinding23;
        this.fourthStat = textPairBinding24;
        this.fifthStat = textPairBinding25;
        this.sixthStat = textPairBinding26;
        this.seventhStat = textPairBinding27;
        this.statsContainer = linearLayout;
    }
}
