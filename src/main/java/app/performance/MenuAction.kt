package app.performance

import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.profile.entities.LogbookDeeplinkParams

/**
 * [MenuAction] Actions that will be triggered when menu option is clicked.
 */
internal sealed class MenuAction {

    /**
     * Payload-free actions are singletons, so handlers can match them by identity; anything
     * needing data is a data class below.
     */
    object Back : MenuAction()
    object Cancel : MenuAction()
    object Close : MenuAction()
    /**
     * Dismissed and Shown report the menu's own visibility changes rather than a clicked option.
     */
    object Dismissed : MenuAction()
    object Help : MenuAction()
    object Logout : MenuAction()
    object OpenSettings : MenuAction()
    object Refresh : MenuAction()
    object Reload : MenuAction()
    object Retry : MenuAction()
    object Save : MenuAction()
    object Shown : MenuAction()
    object Share : MenuAction()

    /**
     * Action triggered when an additional menu item is clicked.
     *
     * @property uri of the additional menu item.
     */
    internal data class OnAdditionalMenuItemClicked(
        val uri: String
    ) : MenuAction()

    /**
     * Action triggered on logbook deeplink openening.
     *
     * @property params to open logbook at right sub-app page.
     */
    internal data class OnLogbookDeeplinkHandled(
        val params: LogbookDeeplinkParams
    ) : MenuAction()

    /**
     * Event triggered on refer a friend clicked, passing the refer a friend promo offer
     */
    internal data class OnReferAFriendClicked(
        val referralPromoOffer: PromoOffer?
    ) : MenuAction()
}
