package app.dispatch.backend

/**
 * The backend that each Dispatcher is built on.
 */
class DispatcherBackend
