/*
 * Loads and saves per-booking-type notification preferences. loadSettings runs at construction and
 * on ReloadRequested. It pairs the user profile with a list of (BookingType, enabled) pairs: local
 * types are read from the repository and API types from the profile's waitlist flag. A preference
 * change is ignored when the list already holds that value. Otherwise updateSetting writes it
 * locally or through a profile update, and on success applyLocalChange rewrites the matching pair
 * and stores the returned profile. System-level notification state is kept apart in
 * areNotificationsEnabled.
 */
package app.viewmodel

import android.annotation.SuppressLint
import analytics.events.AnalyticsTracker
import analytics.events.EnableNotification
import analytics.events.UserProperty
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnFlowable
import app.extensions3.observeOnSingle
import app.main.CommunicationBus
import app.main.UiEvent
import app.mapping.UserProfileEntity
import app.performance.NotificationSettingsAction
import app.performance.NotificationSettingsViewModel
import booking.channel.BookingType
import booking.channel.isLocalSetting
import io.reactivex.rxjava3.core.Single

class NotificationSettingViewModel(
    schedulersProvider: SchedulersProvider,
    private val userService: ProfileRepository,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
) : NotificationSettingsViewModel(schedulersProvider){
    companion object {
        private const val TAG = "NotificationSettingViewModel"
    }

    init {
        // Loading starts here, so the list is requested before any action arrives.
        loadSettings()
    }

    private fun loadSettings() {
        userService
            .loadUserProfile(true)
            .map { userProfile ->
                userProfile to (
                    BookingType.LOCAL_SETTINGS.map {
                        it to userService.isNotificationEnabled(it)
                    } +
                        BookingType.API_SETTINGS.map {
                            // Every API type reads this one profile flag, so all of them show the
                            // same value.
                            it to userProfile.isBookedOffWaitlistNotificationEnabled
                        }
                )
            }.doOnSubscribe { setState(getState().copy(isLoading = true, isError = false)) }
            .observeOnFlowable(schedulers)
            .subscribe(
                {
                    // The pair's first element is the profile and its second is the settings list.
                    setState(getState().copy(isLoading = false, data = it.second, userProfile = it.first))
                },
                {
                    logErrorWithCause(TAG, it, "Error fetching notification settings")
                    setState(getState().copy(isLoading = false, isError = true))
                },
            ).addTo()
    }

    /**
     * True only when the type is present and already has the requested value. A type missing from
     * the list counts as different, so a change for it is saved.
     */
    private fun isSettingEnabled(
        bookingType: BookingType,
        enabled: Boolean,
    ): Boolean = getState().data.firstOrNull { it.first == bookingType }.let { it != null && it.second == enabled }

    /**
     * Update a single notification setting, using profile end point
     * or localStorage depending if it's available on the API
     * */
    private fun updateSetting(
        type: BookingType,
        enabled: Boolean,
    ): Single<UserProfileEntity> =
        if (type.isLocalSetting()) {
            userService.setNotificationSetting(type, enabled)
            // No network call is made on the local path. The current profile is returned as is, so
            // it must already be loaded, because !! throws on null.
            Single.just(getState().userProfile!!)
        } else {
            // Only BOOKING_CONFIRMATION changes a profile field; other API types send the profile
            // unchanged.
            val newSettings =
                if (type == BookingType.BOOKING_CONFIRMATION) {
                    getState().userProfile?.copy(
                        isBookedOffWaitlistNotificationEnabled = enabled,
                    )
                } else {
                    getState().userProfile
                }
            (
                newSettings
                    ?.let {
                        userService
                            .updateProfile(newSettings)
                            .doOnSubscribe { setState(getState().copy(isLoading = true, isError = false)) }
                    } ?: Single.just(newSettings!!)
            ).doOnSuccess {
                userService.setNotificationSetting(type, enabled)
                communicationBus.postResult(UiEvent.NotificationSettingChange(type to enabled))
            }
        }

    private fun applyLocalChange(
        it: NotificationSettingsAction.NotificationPreferenceChange,
        newUserProfile: UserProfileEntity?,
    ) {
        // Only the pair whose type matches is changed. For example, [(A,true),(B,false)] with B
        // set to true becomes [(A,true),(B,true)]. isError is left as it was.
        getState()
            .let { state ->
                val data =
                    state.data.map { setting ->
                        setting.copy(second = if (setting.first != it.notificationType) setting.second else it.enabled)
                    }
                state.copy(
                    isLoading = false,
                    data = data,
                    userProfile = newUserProfile,
                )
            }.run {
                setState(this)
            }
    }

    @SuppressLint("CheckResult")
    private fun saveSetting(it: NotificationSettingsAction.NotificationPreferenceChange) {
        // On failure the error state is shown, as for a failed load, and the list keeps the old
        // value.
        updateSetting(it.notificationType, it.enabled)
            .observeOnSingle(schedulers)
            .subscribe(
                { newUserProfile ->
                    applyLocalChange(it, newUserProfile)
                },
                {
                    logErrorWithCause(TAG, it, "Error updating notification setting")
                    setState(getState().copy(isLoading = false, isError = true))
                },
            )
    }

    override fun handleAction(event: NotificationSettingsAction) {
        when (event) {
            is NotificationSettingsAction.SystemSettingChange -> {
                // State is replaced only when the value differs. The analytics property below is
                // sent on every event.
                if (getState().areNotificationsEnabled != event.enabled) {
                    setState(getState().copy(areNotificationsEnabled = event.enabled))
                }
                eventTracker.trackEvents(UserProperty.PushNotificationsState(event.enabled))
            }
            is NotificationSettingsAction.NotificationPreferenceChange -> {
                // Selecting the value already shown does nothing: nothing is saved and no event is
                // logged.
                if (!isSettingEnabled(event.notificationType, event.enabled)) {
                    if (event.enabled) {
                        // The event is logged only when a preference is turned on, never when it
                        // is turned off.
                        eventTracker.logEvent(EnableNotification(notificationType = "class reminder"))
                    }
                    saveSetting(event)
                }
            }
            is NotificationSettingsAction.ReloadRequested -> loadSettings()
        }
    }
}
