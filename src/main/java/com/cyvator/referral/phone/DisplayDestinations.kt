/*
 * Builds the NavDirections that move the user from the phone referral screen to an alert, a
 * registration form, a studio selection list or a default destination. Callers use the companion
 * factory functions, which wrap their arguments in private data classes. Each class returns an
 * action id from ResourceIds and packs its fields into a Bundle when the navigation component
 * reads its arguments. Object arguments are stored as Parcelable or Serializable, chosen by a
 * run-time check of which interface their class implements. The Bundle keys must match the names
 * the receiving destination reads.
 */
package com.cyvator.referral.phone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import com.cyvator.xpass.models.common.XpassAlertModel
import java.io.Serializable
import app.res.ResourceIds

/** Navigation directions that lead away from the phone referral screen. */
class DisplayDestinations {
    /**
     * Carries one optional alert model to the alert destination. It is private, so it can only be
     * built through displayAlert.
     */
    private data class DisplayAlert(private val xpassAlertModel: XpassAlertModel? = null) : NavDirections {
        override val actionId: Int = ResourceIds.displayAlert

        /**
         * Being a getter, this builds a new Bundle on every read from the current field values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is made on the class, not on the value, so it picks the same branch
                // every time. A null model passes the nullable cast and is stored as null under
                // the key. If the class implements neither interface, the key is never written.
                if (Parcelable::class.java.isAssignableFrom(XpassAlertModel::class.java)) {
                    result.putParcelable("xpass_alert_model", this.xpassAlertModel as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(XpassAlertModel::class.java)) {
                    result.putSerializable("xpass_alert_model", this.xpassAlertModel as Serializable?)
                }
                return result
            }
    }

    /**
     * Holds every value the registration destination can receive. All of them are optional and the
     * flags default to false.
     */
    private data class DisplayRegistration(
        val userEmail: String? = null,
        val studio: StudioDto? = null,
        val userPhone: String? = null,
        val firstName: String? = null,
        val secondName: String? = null,
        val mobileOfferFlow: Boolean = false,
        val navParams: NavigationParams? = null,
        val registrationForm: RegistrationFormDto? = null,
        val mobileReferrals: Array<MobileReferralDTO>? = null,
        val referralModeEnabled: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.displayRegistration

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null String is still written, so the key is always present in the Bundle.
                result.putString("user_email", this.userEmail)
                // The same Parcelable-then-Serializable choice is made for each object-typed
                // argument. Parcelable wins when a class implements both.
                if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
                    result.putParcelable("studio", this.studio as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                    result.putSerializable("studio", this.studio as Serializable?)
                }
                result.putString("user_phone", this.userPhone)
                result.putString("first_name", this.firstName)
                result.putString("second_name", this.secondName)
                // Booleans are always written. When the caller gives none, the receiver gets false
                // rather than a missing key.
                result.putBoolean("mobile_offer_flow", this.mobileOfferFlow)
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    result.putParcelable("nav_params", this.navParams as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    result.putSerializable("nav_params", this.navParams as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    result.putParcelable("registration_form", this.registrationForm as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    result.putSerializable("registration_form", this.registrationForm as Serializable?)
                }
                // This call compiles only because MobileReferralDTO is a Parcelable. Unlike most
                // keys here, this one is camelCase and must be read with the exact same spelling.
                result.putParcelableArray("mobileReferrals", this.mobileReferrals)
                result.putBoolean("referralModeEnabled", this.referralModeEnabled)
                return result
            }
    }

    /**
     * Shares the nav_params, registration_form, user_email, user_phone, mobileReferrals and
     * referralModeEnabled keys with DisplayRegistration. A receiver can therefore read them the
     * same way from either route.
     */
    private data class DisplayStudioSelection(
        val navParams: NavigationParams? = null,
        val registrationForm: RegistrationFormDto? = null,
        val userEmail: String? = null,
        val userPhone: String? = null,
        val mobileReferrals: Array<MobileReferralDTO>? = null,
        val referralModeEnabled: Boolean = false,
        val guestMode: Boolean = false,
        val isFendetraSelection: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = ResourceIds.displayStudioSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    result.putParcelable("nav_params", this.navParams as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    result.putSerializable("nav_params", this.navParams as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    result.putParcelable("registration_form", this.registrationForm as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                    result.putSerializable("registration_form", this.registrationForm as Serializable?)
                }
                result.putString("user_email", this.userEmail)
                result.putString("user_phone", this.userPhone)
                // A null array is stored as null under the key, not left out.
                result.putParcelableArray("mobileReferrals", this.mobileReferrals)
                result.putBoolean("referralModeEnabled", this.referralModeEnabled)
                result.putBoolean("guest_mode", this.guestMode)
                // The key keeps the property's camelCase spelling, while guest_mode just above is
                // snake_case.
                result.putBoolean("isFendetraSelection", this.isFendetraSelection)
                return result
            }
    }

    /**
     * The factories return the NavDirections interface, so callers never see the private classes
     * or their field order.
     */
    companion object {
        fun displayAlert(xpassAlertModel: XpassAlertModel?): NavDirections = DisplayAlert(xpassAlertModel)

        /**
         * Has no arguments, so an ActionOnlyNavDirections holding just the action id is enough.
         */
        fun defaultDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.defaultDestination)

        /**
         * Every parameter has a default, so callers usually pass named arguments. They are
         * forwarded in constructor order, which must stay aligned with DisplayRegistration.
         */
        fun displayRegistration(
            userEmail: String? = null,
            studio: StudioDto? = null,
            userPhone: String? = null,
            firstName: String? = null,
            secondName: String? = null,
            mobileOfferFlow: Boolean = false,
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
        ): NavDirections =
            DisplayRegistration(
                userEmail,
                studio,
                userPhone,
                firstName,
                secondName,
                mobileOfferFlow,
                navParams,
                registrationForm,
                mobileReferrals,
                referralModeEnabled,
            )

        /**
         * Forwards positionally in DisplayStudioSelection's constructor order. Reordering either
         * list without the other would silently swap the two String fields or the Boolean flags.
         */
        fun displayStudioSelection(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false,
        ): NavDirections =
            DisplayStudioSelection(
                navParams,
                registrationForm,
                userEmail,
                userPhone,
                mobileReferrals,
                referralModeEnabled,
                guestMode,
                isFendetraSelection,
            )
    }
}
