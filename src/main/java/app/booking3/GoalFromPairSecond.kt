/*
 * Returns the first element, the user profile entity, of a profile and notification-settings pair.
 */
package app.booking3

import app.mapping.UserProfileEntity

internal object GoalFromPairSecond : (Pair<UserProfileEntity, List<NotificationSettingEntity>>) -> UserProfileEntity {
    override fun invoke(p: Pair<UserProfileEntity, List<NotificationSettingEntity>>): UserProfileEntity = p.first
}
