/*
 * Lists the colour resource ids the code reaches through this class, sorted by name with upper
 * case first. A field holds an id, not a colour: turning it into a colour needs a Context or
 * Resources, and the colour it gives can differ by theme or configuration as the resources define.
 */
package app.res;

import com.cyvator.R;

/**
 * The colour resources that the code reads by name; each field is the com.cyvator.R.color id of the same name.
 */
public final class ColorIds {

    /**
     * No instances: the class holds only static fields.
     */
    private ColorIds() {
    }

    /**
     * Each field must match a colour resource of the same name, so removing or renaming a resource
     * breaks this line at compile time.
     */
    public static final int Z = R.color.Z;
    public static final int accent = R.color.accent;
    public static final int activeText = R.color.activeText;
    public static final int activeTint = R.color.activeTint;
    public static final int activity_points = R.color.activity_points;
    public static final int activity_text = R.color.activity_text;
    public static final int bft_accent = R.color.bft_accent;
    public static final int brandPlaceholder = R.color.brandPlaceholder;
    public static final int chart_axis_text = R.color.chart_axis_text;
    public static final int chart_bar = R.color.chart_bar;
    public static final int chart_bar_highlight = R.color.chart_bar_highlight;
    public static final int chart_grid = R.color.chart_grid;
    /**
     * colorAccent and accent are distinct ids; which one a screen shows depends on which field it
     * names, not on their similar names.
     */
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorActive = R.color.colorActive;
    public static final int colorInactive = R.color.colorInactive;
    public static final int colorInactiveSurface = R.color.colorInactiveSurface;
    public static final int colorMuted = R.color.colorMuted;
    public static final int colorPendingSurface = R.color.colorPendingSurface;
    public static final int colorSelected = R.color.colorSelected;
    public static final int colorText = R.color.colorText;
    public static final int colorTextOnAccent = R.color.colorTextOnAccent;
    public static final int colorUnselected = R.color.colorUnselected;
    /**
     * defaultTint, drawable_tint, iconTint and icon_tint are four distinct resources too, so
     * changing one colour leaves the others as they were.
     */
    public static final int defaultTint = R.color.defaultTint;
    public static final int default_background = R.color.default_background;
    public static final int default_image_color = R.color.default_image_color;
    public static final int disabledText = R.color.disabledText;
    public static final int disabledTint = R.color.disabledTint;
    public static final int divider_color = R.color.divider_color;
    public static final int drawable_tint = R.color.drawable_tint;
    /**
     * enabledText and enabledTint differ from textEnabled and tintEnabled only by word order; each
     * of these fields still points at a different id.
     */
    public static final int enabledText = R.color.enabledText;
    public static final int enabledTint = R.color.enabledTint;
    public static final int errorBackground = R.color.errorBackground;
    public static final int errorText = R.color.errorText;
    /**
     * favorite, favorite_selected, favoriteOnTint, favoriteOffTint and not_favorite are five
     * separate ids, so check which one a view names before changing a shade.
     */
    public static final int favorite = R.color.favorite;
    public static final int favoriteOffTint = R.color.favoriteOffTint;
    public static final int favoriteOnTint = R.color.favoriteOnTint;
    public static final int favorite_selected = R.color.favorite_selected;
    public static final int highlight = R.color.highlight;
    /**
     * RatingTextFormatter reads highlightColor and colorMuted straight from R.color; the fields
     * here hold the same ids, so both routes give the same colour.
     */
    public static final int highlightColor = R.color.highlightColor;
    public static final int highlightedTint = R.color.highlightedTint;
    public static final int iconTint = R.color.iconTint;
    public static final int icon_tint = R.color.icon_tint;
    public static final int inactiveText = R.color.inactiveText;
    public static final int kinrgy_accent = R.color.kinrgy_accent;
    public static final int labelDefault = R.color.labelDefault;
    public static final int labelIconBackground = R.color.labelIconBackground;
    public static final int labelMuted = R.color.labelMuted;
    public static final int label_indicator_tint = R.color.label_indicator_tint;
    public static final int messageBackground = R.color.messageBackground;
    public static final int messageText = R.color.messageText;
    /**
     * mutedTint, colorMuted and labelMuted are separate resources as well.
     */
    public static final int mutedTint = R.color.mutedTint;
    public static final int n = R.color.n;
    public static final int not_favorite = R.color.not_favorite;
    public static final int notificationAccent = R.color.notificationAccent;
    public static final int o = R.color.o;
    public static final int overlay_active = R.color.overlay_active;
    public static final int overlay_inactive = R.color.overlay_inactive;
    public static final int primary_text = R.color.primary_text;
    public static final int r = R.color.r;
    public static final int retry_color = R.color.retry_color;
    public static final int reward_subtitle = R.color.reward_subtitle;
    public static final int reward_text = R.color.reward_text;
    public static final int reward_title = R.color.reward_title;
    public static final int row_icon_tint = R.color.row_icon_tint;
    /**
     * screenBackground and default_background are separate ids; a background change in one does
     * not carry to the other.
     */
    public static final int screenBackground = R.color.screenBackground;
    public static final int secondary_text = R.color.secondary_text;
    public static final int section_header = R.color.section_header;
    public static final int selected = R.color.selected;
    public static final int skeleton = R.color.skeleton;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarForeground = R.color.snackbarForeground;
    public static final int status_icon_tint = R.color.status_icon_tint;
    public static final int textDisabled = R.color.textDisabled;
    public static final int textEnabled = R.color.textEnabled;
    public static final int text_highlight = R.color.text_highlight;
    public static final int text_regular = R.color.text_regular;
    public static final int tier_text_default = R.color.tier_text_default;
    /**
     * tintColor, tintDisabled and tintEnabled are set apart from disabledTint, enabledTint and the
     * other tints; each keeps its own value.
     */
    public static final int tintColor = R.color.tintColor;
    public static final int tintDisabled = R.color.tintDisabled;
    public static final int tintEnabled = R.color.tintEnabled;
    public static final int underline = R.color.underline;
    public static final int unselected_checkbox = R.color.unselected_checkbox;
    public static final int unselected_text = R.color.unselected_text;
    /**
     * white is an id too; its colour is whatever the resource of that name defines, which the name
     * does not fix.
     */
    public static final int white = R.color.white;
}
