package com.cyvator.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * A composite disposable with automatic disposal based on a [Lifecycle.Event].
 */
class LifecycleDisposables : LifecycleObserver {

    // A set of composite disposables per event.
    // Each event disposes only the disposables registered for it.
    private val disposablesByEvent = mutableMapOf<Lifecycle.Event, tl.b_2>()

    /**
     * Disposables for the same event share one composite, created on first use.
     */
    fun add(disposable: tl.c_2, disposeEvent: Lifecycle.Event) {
        disposablesByEvent.getOrPut(disposeEvent, { tl.b_2() }).c(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // Disposes only the group for this event; the composite stays mapped, and later additions
        // to a disposed composite are disposed immediately by RxJava.
        disposablesByEvent[event]?.d()
    }

}
