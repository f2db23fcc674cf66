package app.res;

import com.cyvator.R;

/**
 * The styleables that the custom views read by name; each field is the com.cyvator.R.styleable
 * entry of the same name.
 */
public final class ShapeableStyleable {

    private ShapeableStyleable() {
    }

    public static final int[] PerformanceBarChart = R.styleable.PerformanceBarChart;
    public static final int PerformanceBarChart_barRadius = R.styleable.PerformanceBarChart_barRadius;

    public static final int[] CommonStateButton = R.styleable.CommonStateButton;
    public static final int CommonStateButton_checked = R.styleable.CommonStateButton_checked;
    public static final int CommonStateButton_enabledDrawable = R.styleable.CommonStateButton_enabledDrawable;
    public static final int CommonStateButton_disabledDrawable = R.styleable.CommonStateButton_disabledDrawable;
}
