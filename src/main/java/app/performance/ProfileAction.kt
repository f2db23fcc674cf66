/*
 * Profile actions are either a plain reload or an update that carries the edited profile entity.
 */
package app.performance

import app.mapping.UserProfileEntity

// --- Actions ---
sealed class ProfileAction {
    object Reload : ProfileAction()
    data class UpdateProfileAction(val updateProfile: UserProfileEntity)
        : ProfileAction()
}
