/*
 * Passes only UiEvent.ProfileUpdated items from an untyped event stream.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Predicate

object StatsEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return t is UiEvent.ProfileUpdated
    }
}
