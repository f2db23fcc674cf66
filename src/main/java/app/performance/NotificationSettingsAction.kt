/*
 * Notification settings actions: toggling one booking type's preference, requesting a reload, or
 * changing the overall system notification setting.
 */
package app.performance

import booking.channel.BookingType

sealed class NotificationSettingsAction {
	data class NotificationPreferenceChange(val notificationType: BookingType, val enabled: Boolean) : NotificationSettingsAction()
	object ReloadRequested : NotificationSettingsAction()
	data class SystemSettingChange(val enabled: Boolean) : NotificationSettingsAction()
}
