package app.dispatch

import app.dispatch.backend.DispatcherBackend

/**
 * Dispatcher over its own backend, as SystemServiceModule.provideDispatcher builds it.
 */
class Dispatcher(private val backend: DispatcherBackend)
