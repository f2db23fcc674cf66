/*
 * Extracts the user profile entity from a profile and notification-settings pair, dropping the
 * settings list.
 */
package app.booking3

import app.mapping.UserProfileEntity

internal object GoalFromPair : (Pair<UserProfileEntity, List<NotificationSettingEntity>>) -> UserProfileEntity {
    override fun invoke(p: Pair<UserProfileEntity, List<NotificationSettingEntity>>): UserProfileEntity = p.first
}
