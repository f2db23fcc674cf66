/*
 * Pairs with SecondaryResultMapper: filtering first means that mapper's PurchasedUpdate cast
 * cannot fail.
 */
package app.packages

import app.main.UiEvent
import io.reactivex.rxjava3.functions.Predicate

/**
 * Keeps only [UiEvent.PurchasedUpdate] events.
 */
object SecondaryResultFilter : Predicate<UiEvent> {
    override fun test(event: UiEvent): Boolean {
        return event is UiEvent.PurchasedUpdate
    }
}
