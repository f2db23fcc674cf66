package app.res;

import com.cyvator.R;

/**
 * The quantity strings that the code reads by name; each field is the com.cyvator.R.plurals id of the same name.
 */
public final class PluralIds {

    private PluralIds() {
    }

    public static final int count = R.plurals.count;
    public static final int detail_count = R.plurals.detail_count;
    public static final int intervalDays = R.plurals.intervalDays;
    public static final int intervalMonths = R.plurals.intervalMonths;
    public static final int itemCount = R.plurals.itemCount;
    public static final int recurringIntervalDays = R.plurals.recurringIntervalDays;
    public static final int recurringIntervalMonths = R.plurals.recurringIntervalMonths;
    public static final int slices_remaining = R.plurals.slices_remaining;
    public static final int value_count = R.plurals.value_count;
}
