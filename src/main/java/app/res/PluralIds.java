package app.res;

import com.cyvator.R;

/**
 * The plural resources that the code reads by name; each field is the com.cyvator.R.plurals id of the same name.
 */
public final class PluralIds {

    private PluralIds() {
    }

    public static final int intervalDays = R.plurals.intervalDays;
    public static final int intervalMonths = R.plurals.intervalMonths;
    public static final int recurringIntervalDays = R.plurals.recurringIntervalDays;
    public static final int recurringIntervalMonths = R.plurals.recurringIntervalMonths;
}
