/*
 * StringIds gathers the string resource ids that the code reads into one class, so callers write
 * StringIds.name rather than R.string.name. Each field holds only the int id of the R.string entry
 * with the same name, not its text. The text, and any format arguments it takes, come from the
 * resource files when a caller resolves the id through a Context or Resources. Each field must
 * name an existing R.string entry, so removing or renaming a string resource stops this class from
 * compiling until the field goes too.
 */
package app.res;

import com.cyvator.R;

/**
 * The string resources that the code reads by name; each field is the com.cyvator.R.string id of the same name.
 */
public final class StringIds {

    /**
     * The private constructor keeps the class from being instantiated, because every member is a
     * static id and there is no instance state.
     */
    private StringIds() {
    }

    /**
     * These upper-case names are R.string entries like the rest; the case only repeats how the
     * resources themselves are named.
     */
    public static final int OPERATOR_FILTER_COLLAPSED_TITLE = R.string.OPERATOR_FILTER_COLLAPSED_TITLE;
    public static final int OPERATOR_FILTER_FOOTER_SUBTITLE = R.string.OPERATOR_FILTER_FOOTER_SUBTITLE;
    public static final int OPERATOR_FILTER_FOOTER_TITLE = R.string.OPERATOR_FILTER_FOOTER_TITLE;
    public static final int OPERATOR_FILTER_SEARCHING_SUBTITLE = R.string.OPERATOR_FILTER_SEARCHING_SUBTITLE;
    public static final int OPERATOR_FILTER_SEARCHING_TITLE = R.string.OPERATOR_FILTER_SEARCHING_TITLE;
    /**
     * The Alt names are separate resources from their plain counterparts, such as
     * accountButtonText and accountButtonTextAlt, so they can hold different text.
     */
    public static final int accountActionLabelAlt = R.string.accountActionLabelAlt;
    public static final int accountButtonText = R.string.accountButtonText;
    public static final int accountButtonTextAlt = R.string.accountButtonTextAlt;
    public static final int accountHeroTitleAlt = R.string.accountHeroTitleAlt;
    public static final int account_numbers_mismatch = R.string.account_numbers_mismatch;
    public static final int altErrorCaption = R.string.altErrorCaption;
    public static final int altErrorTitle = R.string.altErrorTitle;
    public static final int appBarActionLabel = R.string.appBarActionLabel;
    /**
     * Ids named as formats are resolved with getString(id, args); the arguments a caller passes
     * must match the placeholders in the resource text, which this class does not check.
     */
    public static final int appBarSubtitleFormat = R.string.appBarSubtitleFormat;
    public static final int billing = R.string.billing;
    public static final int business_checking = R.string.business_checking;
    public static final int buyMemberships = R.string.buyMemberships;
    public static final int canadaBody = R.string.canadaBody;
    public static final int canadaTitle = R.string.canadaTitle;
    public static final int cart_share_comments_title = R.string.cart_share_comments_title;
    public static final int challenges = R.string.challenges;
    public static final int class_points_test1 = R.string.class_points_test1;
    public static final int coming_soon = R.string.coming_soon;
    public static final int comments_title = R.string.comments_title;
    public static final int components_no_list_results = R.string.components_no_list_results;
    public static final int confirmGoal = R.string.confirmGoal;
    public static final int confirmGoalPlural = R.string.confirmGoalPlural;
    public static final int ctaDisabledText = R.string.ctaDisabledText;
    public static final int ctaEnabledText = R.string.ctaEnabledText;
    public static final int emptyTitle = R.string.emptyTitle;
    /**
     * Several error strings exist under both camel-case and snake-case names, such as errorTitle
     * and error_title. Each one is its own R.string entry, so editing one leaves the other
     * unchanged.
     */
    public static final int error = R.string.error;
    public static final int errorCaption = R.string.errorCaption;
    public static final int errorRetryMessage = R.string.errorRetryMessage;
    public static final int errorSubtitle = R.string.errorSubtitle;
    /**
     * errorTitle, errorSubtitle and errorCaption are separate from error_title, error_subtitle and
     * error_caption further down, and from the alt, web and logbook variants. Pick the field whose
     * resource a screen actually reads.
     */
    public static final int errorTitle = R.string.errorTitle;
    public static final int error_caption = R.string.error_caption;
    public static final int error_dialog_title = R.string.error_dialog_title;
    public static final int error_subtitle = R.string.error_subtitle;
    public static final int error_title = R.string.error_title;
    public static final int explanationBody = R.string.explanationBody;
    public static final int explanationFooter = R.string.explanationFooter;
    public static final int explanationTitle = R.string.explanationTitle;
    public static final int failure_caption = R.string.failure_caption;
    public static final int favorites = R.string.favorites;
    public static final int favorites_section_title = R.string.favorites_section_title;
    public static final int fendeTraSupport = R.string.fendeTraSupport;
    public static final int fendeTraSupportMessage = R.string.fendeTraSupportMessage;
    public static final int findStudio = R.string.findStudio;
    public static final int invalid_waiver_info = R.string.invalid_waiver_info;
    public static final int joinSuccessBody = R.string.joinSuccessBody;
    public static final int joinSuccessTitle = R.string.joinSuccessTitle;
    /**
     * Like every field here, this is only an id. Code that shows it must still resolve it to text
     * before putting it in a view.
     */
    public static final int js_dialog_message = R.string.js_dialog_message;
    public static final int label_format = R.string.label_format;
    public static final int label_value_format = R.string.label_value_format;
    public static final int level_badge_level_x = R.string.level_badge_level_x;
    public static final int logbook = R.string.logbook;
    public static final int logbookDisconnectedButton = R.string.logbookDisconnectedButton;
    public static final int logbookDisconnectedMessage = R.string.logbookDisconnectedMessage;
    public static final int logbookDisconnectedTitle = R.string.logbookDisconnectedTitle;
    public static final int logbookErrorButton = R.string.logbookErrorButton;
    public static final int logbookErrorMessage = R.string.logbookErrorMessage;
    public static final int logbookErrorTitle = R.string.logbookErrorTitle;
    public static final int logbookMessage = R.string.logbookMessage;
    public static final int member_title = R.string.member_title;
    public static final int membership_signed_up = R.string.membership_signed_up;
    public static final int myMemberships = R.string.myMemberships;
    public static final int nearby_section_title = R.string.nearby_section_title;
    public static final int network_error_message = R.string.network_error_message;
    public static final int noPurchasesCaption = R.string.noPurchasesCaption;
    public static final int noPurchasesSubtitle = R.string.noPurchasesSubtitle;
    public static final int no_internet_collapsed_title = R.string.no_internet_collapsed_title;
    public static final int notifications = R.string.notifications;
    public static final int onDemand = R.string.onDemand;
    public static final int performanceStats = R.string.performanceStats;
    public static final int personalDetails = R.string.personalDetails;
    public static final int personal_checking = R.string.personal_checking;
    public static final int personal_saving = R.string.personal_saving;
    public static final int placeholderMessage = R.string.placeholderMessage;
    public static final int plansFooterTitle = R.string.plansFooterTitle;
    /**
     * The names are kept exactly as the resources define them, since each field has to match its
     * R.string entry by name.
     */
    public static final int plus_15 = R.string.plus_15;
    public static final int previous_yush_points = R.string.previous_yush_points;
    public static final int privacy_policy2 = R.string.privacy_policy2;
    public static final int purchaseHistorySubtitle = R.string.purchaseHistorySubtitle;
    public static final int record_book = R.string.record_book;
    public static final int redeem_failure = R.string.redeem_failure;
    public static final int referral = R.string.referral;
    public static final int rewards = R.string.rewards;
    public static final int rewardsMessage = R.string.rewardsMessage;
    public static final int share = R.string.share;
    public static final int shareText = R.string.shareText;
    public static final int subtitleFormat = R.string.subtitleFormat;
    public static final int success_header = R.string.success_header;
    public static final int titleTextFormat = R.string.titleTextFormat;
    /**
     * totalFormat and totalFormatArgument are two distinct resources; one is not derived from the
     * other.
     */
    public static final int totalFormat = R.string.totalFormat;
    public static final int totalFormatArgument = R.string.totalFormatArgument;
    public static final int versionLabel = R.string.versionLabel;
    public static final int webErrorCaption = R.string.webErrorCaption;
    public static final int webErrorSubtitle = R.string.webErrorSubtitle;
    public static final int webErrorTitle = R.string.webErrorTitle;
    /**
     * Ids are appended in roughly alphabetical order of the resource names. A new field only needs
     * a matching R.string entry, and its position in the class has no effect.
     */
    public static final int xPlusMessage = R.string.xPlusMessage;
}
