package app.packages

import app.main.UiEvent
import vl.j_2

/**
 * Casts an event to [UiEvent.PurchasedUpdate].
 */
object SecondaryResultMapper : j_2<UiEvent, UiEvent.PurchasedUpdate> {
    /**
     * Throws ClassCastException for any event other than PurchasedUpdate, so filter with
     * SecondaryResultFilter first.
     */
    override fun apply(event: UiEvent): UiEvent.PurchasedUpdate {
        return event as UiEvent.PurchasedUpdate
    }
}
