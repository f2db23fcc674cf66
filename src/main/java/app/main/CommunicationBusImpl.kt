/*
 * Backs the bus with a BehaviorSubject, so each new subscriber first receives the most recently
 * posted event, then later ones.
 */
package app.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CommunicationBusImpl : CommunicationBus {
    private val resultSubject = BehaviorSubject.create<UiEvent>()

    override fun getResults(): Observable<UiEvent> = resultSubject

    override fun postResult(result: UiEvent) {
        resultSubject.onNext(result)
    }
}
