/*
 * Declares a closed set of home screen events as one sealed class, so a when over HomeEvent can be
 * checked for exhaustiveness. Cases with a payload are data classes, which compare by their
 * fields. Cases without a payload are singleton objects, so every use of one refers to the same
 * instance.
 */
package app.booking7

import app.booking.mapping.BookableClass
import app.booking2.BookingOption
import app.purchases.OfferDto
import app.studio2.SessionClassDto
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.api.entities.PromoCard
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.ScheduleItem
import com.cyvator.core.home.entities.Milestone

sealed class HomeEvent {

    /**
     * The milestone payload is nullable, so Init can be sent when nothing has been unlocked.
     */
    data class Init(val milestoneUnlockedDto: MilestoneUnlockedDto?) : HomeEvent()

    data class InstructorItemClick(val instructor: InstructorDto) : HomeEvent()

    data class SessionItemClick(val sessionClassDto: SessionClassDto) : HomeEvent()

    object ViewAll : HomeEvent()

    object OpenProfile : HomeEvent()

    object OpenStudio : HomeEvent()

    data class BookClick(val classData: BookableClass, val type: BookingOption) : HomeEvent()

    object ViewStudio : HomeEvent()

    data class MilestoneView(val milestone: Milestone) : HomeEvent()

    /**
     * Current and target are plain Ints with no range check here, so any limits must be enforced
     * by the code that sends or handles this event.
     */
    data class UpdateGoal(val goalId: String, val current: Int, val target: Int) : HomeEvent()

    data class BookSession(val classDto: SessionClassDto) : HomeEvent()

    object OpenSchedule : HomeEvent()

    data class OfferClick(val offer: OfferDto) : HomeEvent()

    data class CheckInSession(val sessionClassDto: SessionClassDto) : HomeEvent()

    object Loaded : HomeEvent()

    object Refresh : HomeEvent()

    /**
     * Start, Stop, Resume and Pause carry no data and mirror lifecycle steps.
     */
    object Start : HomeEvent()

    object Stop : HomeEvent()

    object Resume : HomeEvent()

    object Pause : HomeEvent()

    object Dismiss : HomeEvent()

    /**
     * The module is named only by an Int id.
     */
    data class ReloadIfLoaded(val moduleId: Int) : HomeEvent()

    data class PromoCardClick(val promoCard: PromoCard) : HomeEvent()

    data class ReferralClick(val offer: PromoOffer) : HomeEvent()

    /**
     * Retry names the module to reload by the same kind of Int id as ReloadIfLoaded.
     */
    data class Retry(val moduleId: Int): HomeEvent()

    data class CheckIn(val item: ScheduleItem) : HomeEvent()

    data class ClassClick(val classData: BookableClass) : HomeEvent()

    data class HomePromoCardClick(val promoCard: HomePromoCard) : HomeEvent()

    data class BuyCreditsEvent(val creditsAvailable: Int) : HomeEvent()

    object Logout : HomeEvent()

    object Close : HomeEvent()

    object NavigateBack : HomeEvent()
}
