package com.cyvator.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A composite disposable with automatic disposal based on a [Lifecycle.Event].
 */
class LifecycleDisposables : LifecycleObserver {

    // A set of composite disposables per event.
    // Each event disposes only the disposables registered for it.
    private val disposablesByEvent = mutableMapOf<Lifecycle.Event, CompositeDisposable>()

    /**
     * Disposables for the same event share one composite, created on first use.
     */
    fun add(disposable: Disposable, disposeEvent: Lifecycle.Event) {
        disposablesByEvent.getOrPut(disposeEvent, { CompositeDisposable() }).add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        // Disposes only the group for this event; the composite stays mapped and takes later
        // additions, so a screen that resumes again can subscribe anew.
        disposablesByEvent[event]?.clear()
    }

}
