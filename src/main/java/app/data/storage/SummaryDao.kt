/*
 * Declares storage for nullable lists of notification settings and for user profile entities,
 * which are found by id as a Maybe, plus clear.
 */
package app.data.storage

import app.booking3.NotificationSettingEntity
import app.mapping.UserProfileEntity
import io.reactivex.rxjava3.core.Maybe

interface SummaryDao {
    fun saveAll(notifications: List<NotificationSettingEntity?>?)

    fun findById(id: String): Maybe<UserProfileEntity>

    fun save(photo: UserProfileEntity)

    fun clear()
}
