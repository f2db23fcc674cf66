package app.data.storage

import app.booking3.NotificationSettingEntity
import app.mapping.UserProfileEntity
import ql.h_2

interface SummaryDao {
    /**
     * Both the list and its elements are nullable.
     */
    fun saveAll(notifications: List<NotificationSettingEntity?>?)

    fun findById(id: String): h_2<UserProfileEntity>

    fun save(photo: UserProfileEntity)

    fun clear()
}
