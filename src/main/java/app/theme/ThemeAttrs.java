package app.theme;

import com.cyvator.R;

/**
 * The theme attributes that the app's view inflater reads its default styles from.
 */
public final class ThemeAttrs {

    private ThemeAttrs() {
    }

    public static final int slantedButtonStyle = R.attr.slantedButtonStyle;
}
