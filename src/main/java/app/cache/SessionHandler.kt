package app.cache

/**
 * Holds whether the xpass session has expired; the backend manager marks it on logout.
 */
class SessionHandler private constructor() {

    private var sessionExpired = false

    fun isSessionExpired() = sessionExpired

    fun isSignedIn() = !sessionExpired

    fun setSessionExpired(expired: Boolean) {
        sessionExpired = expired
    }

    companion object {
        val instance = SessionHandler()
    }
}
