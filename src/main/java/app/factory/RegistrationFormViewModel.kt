/*
 * Keeps the registration form's state in step with user actions. The region code comes from the
 * brand's country code when the object is built. After that, each action does one of three things:
 * it replaces the form data, puts a studio into the current form, or logs an analytics tap and
 * emits navigation to the waiver step. Loading a studio also saves its referral id and location id
 * in the preference store, but only when the studio has a referral id.
 */
package app.factory

import analytics.events.AnalyticsTracker
import analytics.events.ReferProfileDetailsNextSignWaverTapEvent
import analytics.events.RegisterNextTapEvent
import app.booking3.ClassCatalogRepository
import app.core.utils.SchedulersProvider
import app.data.PreferenceStore
import app.dto.fromStudioDto
import app.inject.NavigationAction
import app.studio.RegistrationAction
import app.studio.RegistrationMode
import studios.getCountryCode

class RegistrationFormViewModel(
    schedulersProvider: SchedulersProvider,
    private val eventTracker: AnalyticsTracker,
    private val preferenceStore: PreferenceStore,
    brandService: ClassCatalogRepository
) : app.studio.RegistrationViewModel(
    schedulersProvider,
) {
    init {
        setState(state.copy(regionCode = brandService.getBrand().getCountryCode()))
    }

    override fun handleEvent(event: RegistrationAction) {
        when (event) {
            is RegistrationAction.StudioSelected -> {
                // Because of formData?.copy, a StudioSelected that arrives before any form data is
                // saved leaves formData null instead of creating it.
                setState(state.copy(formData = state.formData?.copy(studioDto = event.studio)))
            }
            is RegistrationAction.SaveRegistrationFormData -> {
                setState(state.copy(formData = event.formData))
            }
            is RegistrationAction.RegisterClick -> {
                // Referral mode logs a tap event without studio or email. Any other mode logs the
                // studio and email with the tap. Both branches then navigate to sign_waiver.
                if (event.mode == RegistrationMode.REFERRAL) {
                    eventTracker.logEvent(ReferProfileDetailsNextSignWaverTapEvent)
                } else {
                    eventTracker.logEvent(RegisterNextTapEvent(event.studio.fromStudioDto(), event.email))
                }
                emitAction(NavigationAction.Navigate2("sign_waiver"))
            }
            is RegistrationAction.LoadStudio -> {
                val studio = event.studioDto
                if (studio != null) {
                    // The form data from the event is used as the base here, not the current
                    // state's form data.
                    setState(state.copy(formData = event.formData.copy(studioDto = studio)))

                    // The referral id is run through toInt before it is saved as a string, so a
                    // value that converts to 42 is stored as "42". The location id is written only
                    // in this block, so it is saved only when a referral id is present.
                    studio.referralId?.toInt()?.let {
                        preferenceStore.setReferralId(it.toString())
                        preferenceStore.setLocationId(studio.id)
                    }
                }
            }
        }
    }
}
