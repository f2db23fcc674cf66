/*
 * Builds NavDirections for the studio selection and waiver steps of registration. Each companion
 * factory passes its arguments by position into a private data class. That class's arguments
 * getter writes them into a new Bundle under fixed string keys on every read. Keys such as
 * nav_params, registration_form, user_email and mobileReferrals match the ones the Fendetra and
 * register directions write. Studio selection treats every object field as optional. The waiver
 * requires its studio and registration form, and reading its arguments throws if either type is
 * neither Parcelable nor Serializable.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import app.res.ResourceIds
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import androidx.navigation.NavDirections

class RegistrationDestinations {

    companion object Factory {
        /**
         * Arguments go in by position, so this parameter order must stay in step with the
         * DisplayStudioSelection constructor; swapping two Booleans such as guestMode and
         * isFendetraSelection would still compile.
         */
        fun createDisplayStudioSelection(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false
            ): NavDirections = DisplayStudioSelection(navParams, registrationForm, userEmail, userPhone, mobileReferrals, referralModeEnabled, guestMode, isFendetraSelection)

        /**
         * studio and registrationForm are non-null here, which lets DisplayWaiver cast them
         * without a null check; navParams may still be null.
         */
        fun createDisplayWaiver(  studio: StudioDto,
                                  registrationForm: RegistrationFormDto,
                                  navParams: NavigationParams?,
                                  hasReferral: Boolean
                                ): NavDirections = DisplayWaiver(studio, registrationForm, navParams, hasReferral)
    }

    private data class DisplayStudioSelection(
        val navParams: NavigationParams? = null,
        val registrationForm: RegistrationFormDto? = null,
        val userEmail: String? = null,
        val userPhone: String? = null,
        val mobileReferrals: Array<MobileReferralDTO>? = null,
        val referralModeEnabled: Boolean = false,
        val guestMode: Boolean = false,
        val isFendetraSelection: Boolean = false
    ) : NavDirections {

            private val destinationId = ResourceIds.displayStudioSelection

            override val actionId: Int get() = destinationId

            override val arguments: Bundle get() {
            val result = Bundle()
            // If NavigationParams is neither Parcelable nor Serializable, nav_params is left out
            // rather than causing a failure.
            if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putParcelable("nav_params", this.navParams as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putSerializable("nav_params", this.navParams as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                result.putParcelable("registration_form", this.registrationForm as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                result.putSerializable("registration_form", this.registrationForm as Serializable?)
            }
            result.putString("user_email", this.userEmail)
            result.putString("user_phone", this.userPhone)
            // The cast assumes MobileReferralDTO is Parcelable; a null array gives a null entry.
            result.putParcelableArray("mobileReferrals", this.mobileReferrals as Array<Parcelable>?)
            result.putBoolean("referralModeEnabled", this.referralModeEnabled)
            // guest_mode is snake_case while isFendetraSelection and referralModeEnabled are
            // camelCase, so readers must use these exact strings.
            result.putBoolean("guest_mode", this.guestMode)
            result.putBoolean("isFendetraSelection", this.isFendetraSelection)
            return result
        }
    }

    /**
     * Carries a single hasReferral flag instead of the referral array that the other directions
     * pass along.
     */
    private data class DisplayWaiver(
        val studio: StudioDto,
        val registrationForm: RegistrationFormDto,
        val navParams: NavigationParams?,
        val hasReferral: Boolean
    ) : NavDirections {

        private val destinationId = ResourceIds.displayWaiver

        override val actionId: Int get() = destinationId

        override val arguments: Bundle get() {
            val result = Bundle()
            // A required studio that cannot go in a Bundle is an error. If StudioDto is neither
            // Parcelable nor Serializable, reading arguments throws UnsupportedOperationException,
            // so the failure shows up when navigating, not when the direction is built.
            if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putParcelable("studio", this.studio as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putSerializable("studio", this.studio as Serializable)
            } else {
                throw UnsupportedOperationException(StudioDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // navParams is optional, so it keeps the quiet fallback: no key is written when its
            // type fits neither interface.
            if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putParcelable("nav_params", this.navParams as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putSerializable("nav_params", this.navParams as Serializable?)
            }
            // Same required-type rule as studio. The studio check runs first, so an unsupported
            // StudioDto throws before this check is reached.
            if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                result.putParcelable("registration_form", this.registrationForm as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                result.putSerializable("registration_form", this.registrationForm as Serializable)
            } else {
                throw UnsupportedOperationException(RegistrationFormDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("has_referral", this.hasReferral)
            return result
        }
    }
}
