package app.packages

import app.main.UiEvent
import vl.l_2

/**
 * Keeps only [UiEvent.PurchasedUpdate] events.
 */
object SecondaryResultFilter : l_2<UiEvent> {
    /**
     * Pair with SecondaryResultMapper, whose cast is unchecked, and run this test first.
     */
    override fun test(event: UiEvent): Boolean {
        return event is UiEvent.PurchasedUpdate
    }
}
