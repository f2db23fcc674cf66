package app.packages

import app.main.UiEvent
import vl.l_2

/**
 * Keeps only [UiEvent.Loading] events.
 */
object PrimaryResultFilter : l_2<UiEvent> {
    /**
     * Pair with PrimaryResultMapper, whose cast is unchecked, and run this test first.
     */
    override fun test(event: UiEvent): Boolean {
        return event is UiEvent.Loading
    }
}
