package app.res;

import com.cyvator.R;

/**
 * The themes and text styles that the code reads by name; each field is the com.cyvator.R.style id
 * of the same name.
 */
public final class TextColorRes {

    private TextColorRes() {
    }

    public static final int bottomSheetTheme = R.style.bottomSheetTheme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int datePickerTheme = R.style.datePickerTheme;
    public static final int selected = R.style.selected;
    public static final int unselected = R.style.unselected;
    public static final int BOOKED = R.style.BOOKED;
    public static final int DEFAULT = R.style.DEFAULT;
}
