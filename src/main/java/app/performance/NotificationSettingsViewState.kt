/*
 * Notification settings state, starting in loading with notifications enabled, no error, no
 * preferences and no profile.
 */
package app.performance

import app.mapping.UserProfileEntity
import booking.channel.BookingType

data class NotificationSettingsViewState(
	val isLoading: Boolean = true,
	val isError: Boolean = false,
	val data: List<Pair<BookingType, Boolean>> = emptyList(),
	val areNotificationsEnabled: Boolean = true,
	val userProfile: UserProfileEntity? = null
) {
	override fun toString(): String =
		"ViewState(isLoading=$isLoading, isError=$isError, data=$data, areNotificationsEnabled=$areNotificationsEnabled, userProfile=$userProfile)"
}
