package app.booking3

import com.cyvator.api.entities.NotificationSetting

/**
 * Convert a list of [NotificationSetting] models to [NotificationSettingEntity]s
 * @return the list of [NotificationSettingEntity]
 */
fun List<NotificationSetting>.toEntities() : List<NotificationSettingEntity> {
    // Keeps the order and size of the source list; an empty list maps to an empty list.
    return map { it.toEntity() }
}

/**
 * Convert a single [NotificationSetting] model to a [NotificationSettingEntity]
 * @return the [NotificationSettingEntity]
 */
fun NotificationSetting.toEntity() : NotificationSettingEntity {
    // Copies the fields one to one with no conversion.
    return NotificationSettingEntity(
        id = id,
        name = name,
        via = via,
        description = description)
}
