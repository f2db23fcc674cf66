/*
 * Declares everything the home screen can show: the greeting, title, promo cards and offers,
 * training, session, package and studio cards, milestones, and the loading, empty and error
 * states. It extends MilestoneView, HomeScrollView and HomeActionView, so one implementer also
 * takes progress updates and the refresh and retry callbacks.
 */
package app.home3

import app.booking.mapping.BookableClass
import app.booking2.BookingOption
import app.purchases.OfferDto
import app.studio2.SessionClassDto
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.api.entities.PromoCard
import com.cyvator.api.entities.PromoOffer

/**
 * All three parents extend HomeBaseView, so showCount is inherited once and needs one
 * implementation.
 */
interface HomeView : MilestoneView, HomeScrollView, HomeActionView {
    fun showLoadingState()
    fun showGreeting(greeting: String)
    fun showHomePromoCard(card: HomePromoCard)
    /**
     * The booking option is nullable, so the training card must render without one.
     */
    fun showTrainingCard(nextSession: BookableClass, bookingOption: BookingOption?)
    fun hideLoadingState()
    fun showSession(sessionClassDto: BookableClass)
    fun showOffer(offerDto: OfferDto)
    fun showErrorMessage(error: String)
    fun showStudioSwitch(sessionClassDto: SessionClassDto, bookingOption: BookingOption?)
    fun showPromoOffer(promoOffer: PromoOffer)
    fun showEmptyState()
    fun showTitle(title: String)
    fun showPromoCard(card: PromoCard)
    fun clearPromoCards()
    fun showPackage(upcomingPurchase: BookableClass)
    fun refreshHome()
    fun showNetworkError()
    fun hideErrors()
    fun hideSwipeRefresh()
    fun showStudioDetails(sessionClassDto: SessionClassDto)
    /**
     * The opening-soon card's button was clicked.
     */
    fun onButtonClick()
}
