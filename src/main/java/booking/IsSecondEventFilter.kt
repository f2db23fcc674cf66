/*
 * RxJava predicate that lets through only geofences triggered UI events.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Predicate

object IsSecondEventFilter : Predicate<UiEvent> {
    override fun test(it: UiEvent): Boolean {
        return it is UiEvent.GeofencesTriggered
    }
}
