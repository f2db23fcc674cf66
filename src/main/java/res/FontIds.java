package res;

import com.cyvator.R;

/**
 * The app's font.
 */
public final class FontIds {
    public static final int app_font = R.font.app_font;
}
