package app.packages

import app.main.UiEvent
import vl.j_2

/**
 * Casts an event to [UiEvent.Loading].
 */
object PrimaryResultMapper : j_2<UiEvent, UiEvent.Loading> {
    /**
     * Throws ClassCastException for any event other than Loading, so filter first.
     */
    override fun apply(event: UiEvent): UiEvent.Loading {
        return event as UiEvent.Loading
    }
}
