/*
 * Base for notification settings view models; the initial state given to BaseViewModel has loading
 * true and notifications enabled.
 */
package app.performance

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel

abstract class NotificationSettingsViewModel(schedulersProvider: SchedulersProvider) : BaseViewModel<NotificationSettingsViewState, NotificationSettingsAction>(NotificationSettingsViewState(), schedulersProvider)
