/*
 * Marks a registration as referral or regular, as carried by RegisterClick.
 */
package app.studio

enum class RegistrationMode {
    REFERRAL,
    REGULAR
}
