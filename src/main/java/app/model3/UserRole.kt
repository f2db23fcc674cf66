package app.model3

/**
 * The different user roles in the application: FREE, STUDIO and USER.
 */
enum class UserRole {
    /**
     * These are the app's three user roles: FREE, STUDIO and USER.
     */
    FREE,
    STUDIO,
    USER
}
