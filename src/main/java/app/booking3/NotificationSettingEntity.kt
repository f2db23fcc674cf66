/*
 * Holds one notification setting: its id, display name, delivery method and optional description.
 */
package app.booking3

import com.cyvator.api.entities.NotificationMethod

data class NotificationSettingEntity(
    val id: String,
    val name: String,
    val via: NotificationMethod,
    val description: String?,
)
