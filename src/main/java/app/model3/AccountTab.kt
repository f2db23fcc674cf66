/*
 * Maps each of the three tab constants to int resource ids: label, title and message come from
 * ResourceIds2, and icon comes from DrawableIds. Each getter is an exhaustive when that is
 * evaluated on every read, and no state is stored.
 */
package app.model3

import app.res.DrawableIds
import app.res.ResourceIds2

/**
 * The account tabs: BRANDS, STUDIOS and ACCOUNT.
 */
enum class AccountTab {
    /**
     * A new constant here will not compile until all four getters map it, since none of them has
     * an else branch.
     */
    BRANDS, STUDIOS, ACCOUNT;

    val labelRes: Int
        get() = when (this) {
            BRANDS -> ResourceIds2.accountTabBrandsLabel
            STUDIOS -> ResourceIds2.accountTabStudiosLabel
            ACCOUNT -> ResourceIds2.accountTabAccountLabel
        }

    val titleRes: Int
        get() = when (this) {
            BRANDS -> ResourceIds2.accountTabBrandsTitle
            STUDIOS -> ResourceIds2.accountTabStudiosTitle
            ACCOUNT -> ResourceIds2.accountTabAccountTitle
        }

    val iconRes: Int
        get() = when (this) {
            BRANDS -> DrawableIds.BRANDS_TAB_ICON
            STUDIOS -> DrawableIds.STUDIOS_TAB_ICON
            ACCOUNT -> DrawableIds.ACCOUNT_TAB_ICON
        }

    val messageRes: Int
        get() = when (this) {
            BRANDS -> ResourceIds2.accountTabBrandsMessage
            STUDIOS -> ResourceIds2.accountTabStudiosMessage
            ACCOUNT -> ResourceIds2.accountTabAccountMessage
        }
}
