package app.network

/**
 * Default [NetworkModule] without any overrides.
 */
open class DefaultNetworkModule : NetworkModule()
