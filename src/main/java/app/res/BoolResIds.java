package app.res;

import com.cyvator.R;

/**
 * The boolean settings that the code reads by name; each field is the com.cyvator.R.bool id of the same name.
 */
public final class BoolResIds {

    private BoolResIds() {
    }

    public static final int SHOW_FAVOURITES_AND_SPOTS = R.bool.SHOW_FAVOURITES_AND_SPOTS;
    public static final int configurableIdFlag = R.bool.configurableIdFlag;
    public static final int lightStatusBarDisabled = R.bool.lightStatusBarDisabled;
    public static final int show_address = R.bool.show_address;
    public static final int show_city = R.bool.show_city;
    public static final int uppercase_text = R.bool.uppercase_text;
}
