/*
 * Contract for posting UiEvent results and subscribing to them as a stream.
 */
package app.main

import io.reactivex.rxjava3.core.Observable

interface CommunicationBus {
    fun postResult(result: UiEvent)
    fun getResults(): Observable<UiEvent>
}
