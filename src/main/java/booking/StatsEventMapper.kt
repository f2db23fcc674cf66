/*
 * Casts each item to UiEvent.ProfileUpdated and throws ClassCastException otherwise, so
 * StatsEventFilter must come first.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Function

object StatsEventMapper : Function<Any, UiEvent.ProfileUpdated> {
    override fun apply(t: Any): UiEvent.ProfileUpdated {
        return t as UiEvent.ProfileUpdated
    }
}
