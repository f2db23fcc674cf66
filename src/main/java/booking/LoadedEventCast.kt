/*
 * Casts to location setting change; any other event throws ClassCastException, so
 * IsLoadedEventFilter must run first.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Function

object LoadedEventCast : Function<UiEvent, UiEvent.LocationSettingChange> {
    override fun apply(it: UiEvent): UiEvent.LocationSettingChange {
        return it as UiEvent.LocationSettingChange
    }
}
