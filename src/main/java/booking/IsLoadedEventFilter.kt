/*
 * RxJava predicate that lets through only location setting change UI events.
 */
package booking

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Predicate

object IsLoadedEventFilter : Predicate<UiEvent> {
    override fun test(it: UiEvent): Boolean {
        return it is UiEvent.LocationSettingChange
    }
}
