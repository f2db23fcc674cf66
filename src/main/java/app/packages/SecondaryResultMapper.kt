/*
 * Any event that is not PurchasedUpdate makes the cast throw ClassCastException;
 * SecondaryResultFilter passes only events this cast accepts.
 */
package app.packages

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Casts an event to [UiEvent.PurchasedUpdate].
 */
object SecondaryResultMapper : Function<UiEvent, UiEvent.PurchasedUpdate> {
    override fun apply(event: UiEvent): UiEvent.PurchasedUpdate {
        return event as UiEvent.PurchasedUpdate
    }
}
