/*
 * Lists the dimension resource ids the code reaches through this class; each is only an id, so a
 * real size comes from looking it up in the app's resources, where its value and units are set.
 */
package app.res;

import com.cyvator.R;

/**
 * The dimensions that the code reads by name; each field is the com.cyvator.R.dimen id of the same name.
 */
public final class DimenRes {

    /**
     * No instances: the class holds only static fields.
     */
    private DimenRes() {
    }

    /**
     * Each field must match a dimen resource of the same name, or the class does not compile.
     */
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int elevation = R.dimen.elevation;
    public static final int error_retry_item_height = R.dimen.error_retry_item_height;
    public static final int home_offers_spacing = R.dimen.home_offers_spacing;
    public static final int listPadding = R.dimen.listPadding;
    public static final int margin18dp = R.dimen.margin18dp;
    public static final int paddingLarge = R.dimen.paddingLarge;
    public static final int paddingMedium = R.dimen.paddingMedium;
    public static final int paddingSmall = R.dimen.paddingSmall;
    public static final int section_header_height = R.dimen.section_header_height;
    /**
     * The four stat_value ids are separate resources; changing one size leaves the others as they
     * are.
     */
    public static final int stat_value_max_text_size = R.dimen.stat_value_max_text_size;
    public static final int stat_value_max_text_size_highlighted = R.dimen.stat_value_max_text_size_highlighted;
    public static final int stat_value_min_text_size = R.dimen.stat_value_min_text_size;
    public static final int stat_value_text_size_step = R.dimen.stat_value_text_size_step;
    public static final int strokeWidth = R.dimen.strokeWidth;
    public static final int subtitleOffset = R.dimen.subtitleOffset;
    public static final int subtitleSpacing = R.dimen.subtitleSpacing;
    public static final int textSizeMicro = R.dimen.textSizeMicro;
    public static final int textSizeNano = R.dimen.textSizeNano;
    public static final int textSizePico = R.dimen.textSizePico;
}
