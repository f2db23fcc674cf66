/*
 * Casts to geofences triggered; any other event throws ClassCastException, so IsSecondEventFilter
 * must run first.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Function

object SecondEventCast : Function<UiEvent, UiEvent.GeofencesTriggered> {
    override fun apply(it: UiEvent): UiEvent.GeofencesTriggered {
        return it as UiEvent.GeofencesTriggered
    }
}
