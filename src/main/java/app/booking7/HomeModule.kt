/*
 * Defines the home screen's modules as a sealed set of immutable data classes, each holding its
 * own ViewState and its own payload. Every subclass gives moduleId a distinct default from 1 to 10
 * and starts in ViewState.LOADING with empty, null or false payload fields. A module is updated by
 * copying it with a new state and data, so one module can change without touching the others.
 */
package app.booking7

import app.booking.mapping.BookableClass
import app.inject.ViewState
import app.purchases.OfferDto
import app.studio2.SessionClassDto
import challenge.Challenge
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.api.entities.PromoOffer
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.booking.entities.BookingDto
import com.cyvator.core.cache.UserGoal
import com.cyvator.core.home.entities.Milestone
import org.joda.time.DateTime
import performance.PerformanceStatsDto

/**
 * Each home module holds its own state and data, meaning that they are independent from each other
 * (i.e. one module can show loading state, while another shows success)
 */
sealed class HomeModule {
    /**
     * Every subclass here overrides both properties in its constructor, so these base values of 0
     * and LOADING are never what those subclasses report.
     */
    open val moduleId: Int = 0
    open val state: ViewState = ViewState.LOADING

    /**
     * The ids stay unique only while callers keep each subclass's default; passing another
     * moduleId to a constructor can make two module types share an id.
     */
    data class HeaderModule(
        override val moduleId: Int = 1,
        override val state: ViewState = ViewState.LOADING,
        val primaryStats: Int = 0,
        val firstName: String? = null,
        val hasMembership: Boolean = false,
        val showNoDataState: Boolean = false,
        val activeCredits: Int = 0,
        val activeCreditsVisible: Boolean = false,
        val homeStudio: Studio? = null
    ) : HomeModule()

    data class ReferFriendModule(
        override val moduleId: Int = 2,
        override val state: ViewState = ViewState.LOADING,
        val offer: PromoOffer? = null
    ) : HomeModule()

    /**
     * The list fields stay null until data is set, so null means not loaded while an empty list
     * means nothing to show; favouriteItemsIds has no such null case.
     */
    data class BookingModule(
        override val moduleId: Int = 3,
        override val state: ViewState = ViewState.LOADING,
        val mode: ScheduleStatus? = null,
        val upcomingBookings: List<BookableClass>? = null,
        val scheduledClasses: List<ScheduledItem>? = null,
        val favouriteClasses: List<ScheduledItem>? = null,
        val favouriteItemsIds: List<String> = emptyList(),
        val isCheckinInProgress: Boolean = false
    ) : HomeModule() {
        /**
         * Carries the raw booking, schedule and session lists before they are mapped into the
         * module's BookableClass and ScheduledItem lists; all four lists are non-null.
         */
        data class BookingModuleData(val upcomingBookings: List<BookingDto>, val upcomingClasses: List<ScheduleEntry>, val upcomingSessions: List<SessionClassDto>, val favouriteItemsIds: List<String>)

        /**
         * Lets scheduledClasses and favouriteClasses hold different item types that share only a
         * start time and a label.
         */
        interface ScheduledItem {
            fun getStartTime(): DateTime
            fun getLabel(): String
        }
    }

    data class PerformanceStatsModule(
        override val moduleId: Int = 4,
        override val state: ViewState = ViewState.LOADING,
        val data: PerformanceStatsDto? = null
    ) : HomeModule()

    data class ChallengeModule(
        override val moduleId: Int = 5,
        override val state: ViewState = ViewState.LOADING,
        val challenges: List<Challenge>? = null,
        val challengesVisible: Boolean = false
    ) : HomeModule()

    data class HomePromoCardModule(
        override val moduleId: Int = 6,
        override val state: ViewState = ViewState.LOADING,
        val promos: List<HomePromoCard>? = null
    ) : HomeModule()

    /**
     * Unlike the other flags, isTitleVisible defaults to true, so a new GoalModule shows its title
     * unless told otherwise.
     */
    data class GoalModule(
        override val moduleId: Int = 7,
        override val state: ViewState = ViewState.LOADING,
        val goals: List<UserGoal>? = null,
        val milestones: List<Milestone>? = null,
        val isUpdateInProgress: Boolean = false,
        val isShownInActivityMode: Boolean = false,
        val maxSettableGoal: Int = 0,
        val isTitleVisible: Boolean = true
    ) : HomeModule()

    /**
     * offers defaults to an empty list rather than null, so only state tells a not-yet-loaded
     * module from one with no offers.
     */
    data class OffersModule(
        override val moduleId: Int = 8,
        override val state: ViewState = ViewState.LOADING,
        val offers: List<OfferDto> = emptyList(),
        val hasActiveCredits: Boolean = false,
        val hasUnlimitedMembership: Boolean = false
    ) : HomeModule()

    data class VodModule(
        override val moduleId: Int = 9,
        override val state: ViewState = ViewState.LOADING,
        val studio: Studio? = null
    ) : HomeModule()

    /**
     * isCtaShown defaults to true, while showSocialPagesLinks defaults to false.
     */
    data class StudioInfoModule(
        override val moduleId: Int = 10,
        override val state: ViewState = ViewState.LOADING,
        val studio: Studio? = null,
        val showSocialPagesLinks: Boolean = false,
        val isCtaShown: Boolean = true
    ) : HomeModule()
}
