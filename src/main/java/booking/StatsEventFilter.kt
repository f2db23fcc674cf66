package booking

import app.main.UiEvent
import vl.Predicate

/**
 * Lets through only profile-updated events from the communication bus.
 */
object StatsEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is UiEvent.ProfileUpdated
    }
}
