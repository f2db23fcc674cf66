package app.home

import app.booking7.HomeModule
import app.inject.ViewState
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The order of the home dashboard's modules: empty modules are hidden, the rest follow their ids,
 * and the offers move up for a member without credits, go last for one with credits and are
 * hidden for one with an unlimited membership.
 */
class ModuleListHelperTest {
    private val helper = ModuleListHelper()
    private val header = HomeModule.HeaderModule(state = ViewState.DATA)
    private val bookings = HomeModule.BookingModule(state = ViewState.DATA)
    private val goals = HomeModule.GoalModule(state = ViewState.DATA)
    private val offers = HomeModule.OffersModule(state = ViewState.DATA)

    @Test
    fun emptyModulesAreHiddenAndOffersFollowTheMembersCredits() {
        val visible = helper.getVisibleModules(
            mapOf(7 to goals, 8 to offers, 1 to header, 5 to HomeModule.ChallengeModule(state = ViewState.EMPTY), 3 to bookings)
        )
        assertEquals(listOf(header, offers, bookings, goals), helper.orderModules(visible))

        val withCredits = offers.copy(hasActiveCredits = true)
        assertEquals(listOf(header, bookings, withCredits), helper.orderModules(listOf(withCredits, bookings, header)))

        val unlimited = withCredits.copy(hasUnlimitedMembership = true)
        assertEquals(listOf(header, bookings), helper.orderModules(listOf(unlimited, bookings, header)))
    }

    @Test
    fun offersAloneForAMemberWithoutCreditsAreShown() {
        assertEquals(listOf(offers), helper.orderModules(listOf(offers)))
    }
}
