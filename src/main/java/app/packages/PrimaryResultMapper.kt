/*
 * Any event that is not Loading makes the cast throw ClassCastException; PrimaryResultFilter
 * passes only events this cast accepts.
 */
package app.packages

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Casts an event to [UiEvent.Loading].
 */
object PrimaryResultMapper : Function<UiEvent, UiEvent.Loading> {
    override fun apply(event: UiEvent): UiEvent.Loading {
        return event as UiEvent.Loading
    }
}
