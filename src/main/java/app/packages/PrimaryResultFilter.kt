/*
 * Pairs with PrimaryResultMapper: filtering first means that mapper's Loading cast cannot fail.
 */
package app.packages

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps only [UiEvent.Loading] events.
 */
object PrimaryResultFilter : Predicate<UiEvent> {
    override fun test(event: UiEvent): Boolean {
        return event is UiEvent.Loading
    }
}
