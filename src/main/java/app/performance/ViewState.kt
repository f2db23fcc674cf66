package app.performance

import com.cyvator.api.entities.PromoOffer
import com.cyvator.api.entities.response.MenuItem

/**
 * [ViewState] Data holder for menu/loggedIn/loading state.
 *
 * @property isLoading to manage loading state.
 * @property name to hold name of user.
 * @property hasPurchases to manage package details viewing updates.
 * @property isGuestMode Indication that user in guest mode and logged in state.
 * @property isPurchaseEnabled Indicate whether purchase option should be enabled.
 * @property isLogbookEnabled Indicate whether logbook option should be visible.
 * @property isLogbookConnected Indicate if users allow logbook connection.
 * @property userToken Token of authenticated user.
 * @property email of the user.
 * @property versionNumber Indicate the app current version number.
 * @property isMobileReferralEnabled to determine refer a friend would be enabled.
 * @property referralPromoData to prepare refer a friend data.
 * @property additionalMenuItems consists studio provided additional menu items.
 */
internal data class ViewState(
    val isLoading: Boolean = false,
    val isRestoringPurchase: Boolean = false,
    val name: String? = null,
    val studioName: String? = null,
    val hasPurchases: Boolean = false,
    val isGuestMode: Boolean = false,
    val isPurchaseEnabled: Boolean = true,
    val isLogbookEnabled: Boolean = false,
    val userToken: String = "",
    val isLogbookConnected: Boolean = false,
    val email: String? = null,
    val versionNumber: String? = null,
    val isMobileReferralEnabled: Boolean = false,
    val referralPromoData: PromoOffer? = null,
    val additionalMenuItems: List<MenuItem> = emptyList()
)
