/*
 * Turns arguments for the Fendetra sign-up and register screens into NavDirections. The direction
 * classes are private, so callers go through the companion factories, which copy their parameters
 * into a data class. That data class returns a fixed ResourceIds value as actionId, and its
 * arguments getter packs the fields into a new Bundle on every read. Keys are plain strings that
 * the receiving screen must read back with the same spelling. Several keys (user_email,
 * user_phone, mobile_offer_flow, mobileReferrals, referralModeEnabled) appear in more than one
 * Bundle layout. The milestone path builds no Bundle here and hands off to HomeNavigation.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import app.res.ResourceIds
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Destinations for the Fendetra and studio flows; each builds its own argument Bundle under
 * fixed string keys.
 */
class FendetraDestinations {

    companion object Factory {
        /**
         * Goes home with the milestone through the home directions, so its argument keys are
         * defined there; home reads no key for the four flags.
         */
        fun createMilestoneUnlocked(
            showBackButton: Boolean = false,
            milestoneUnlocked: MilestoneUnlockedDto? = null,
            isBookingFlow: Boolean = false,
            isGuestMode: Boolean = false,
            isReferralFlow: Boolean = false
        ): NavDirections = HomeNavigation.createDisplayHome(milestoneData = milestoneUnlocked)

        /**
         * Wraps only the optional studio, so a null studio still gives a selectedStudio entry
         * whenever StudioDto is Parcelable or Serializable.
         */
        fun createJoinFendetraVerifyEmail( selectedStudio: StudioDto? ): NavDirections {
            return DisplayJoinFendetraVerifyEmail(
                selectedStudio = selectedStudio,
            )
        }

        /**
         * All nine values pass straight through with no defaults, so every caller must supply each
         * flag; null strings are stored as null entries rather than left out.
         */
        fun createElriFen(
            studioId: String,
            isLoginFlow: Boolean,
            userEmail: String?,
            userPhone: String?,
            isRegistered: Boolean,
            mobileReferrals: Array<MobileReferralDTO>?,
            mobileOfferFlow: Boolean,
            referralModeEnabled: Boolean,
            referralId: String?
        ): NavDirections {
            return DisplayElriFen(
                studioId = studioId,
                isLoginFlow = isLoginFlow,
                userEmail = userEmail,
                userPhone = userPhone,
                isRegistered = isRegistered,
                mobileReferrals = mobileReferrals,
                mobileOfferFlow = mobileOfferFlow,
                referralModeEnabled = referralModeEnabled,
                referralId = referralId,
            )
        }

        /**
         * Every parameter has a default, so callers name only what they know; for example,
         * createRegisterScreen(userEmail = e) gives a Bundle with user_email set,
         * mobile_offer_flow and referralModeEnabled false, and the other keys null or absent.
         */
        fun createRegisterScreen(
            userEmail: String? = null,
            studio: StudioDto? = null,
            userPhone: String? = null,
            firstName: String? = null,
            secondName: String? = null,
            mobileOfferFlow: Boolean = false,
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false
        ): NavDirections {
            return RegisterScreen(
                userEmail = userEmail,
                studio = studio,
                userPhone = userPhone,
                firstName = firstName,
                secondName = secondName,
                mobileOfferFlow = mobileOfferFlow,
                navParams = navParams,
                registrationForm = registrationForm,
                mobileReferrals = mobileReferrals,
                referralModeEnabled = referralModeEnabled
            )
        }
    }

    private data class DisplayJoinFendetraVerifyEmail(
        val selectedStudio: StudioDto? = null
    ) : NavDirections {
        /**
         * Read once when the instance is built, so actionId returns the same id for the life of
         * this object.
         */
        private val destinationId = ResourceIds.displayJoinFendetraVerifyEmail
        override val actionId: Int get() = destinationId

        override val arguments: Bundle get() {
            val result = Bundle()

            // The check looks at StudioDto's class, not at the value, so every instance takes the
            // same branch. Parcelable wins when both interfaces apply, and when neither applies
            // the key is left out of the Bundle without any error.
            if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putParcelable("selectedStudio", this.selectedStudio as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putSerializable("selectedStudio", this.selectedStudio as Serializable?)
            }

            return result
        }
    }

    /**
     * The fields are private, so the Bundle is the only outside view of them. Because
     * mobileReferrals is an array, the generated equals compares it by reference: two instances
     * holding equal referrals in different arrays are not equal.
     */
    private data class DisplayElriFen(
        private val studioId: String,
        private val isLoginFlow: Boolean,
        private val userEmail: String?,
        private val userPhone: String?,
        private val isRegistered: Boolean,
        private val mobileReferrals: Array<MobileReferralDTO>?,
        private val mobileOfferFlow: Boolean,
        private val referralModeEnabled: Boolean,
        private val referralId: String?
    ) : NavDirections {
        private val destinationId = ResourceIds.displayElriFen
        override val actionId: Int get() = destinationId

        override val arguments: Bundle get() {
            val result = Bundle()
            // Key spelling mixes snake_case and camelCase (mobileReferrals, referralModeEnabled),
            // and the reading screen must match each key exactly.
            result.putString("studio_id", this.studioId)
            result.putBoolean("is_login_flow", this.isLoginFlow)
            result.putString("user_email", this.userEmail)
            result.putString("user_phone", this.userPhone)
            result.putBoolean("is_registered", this.isRegistered)
            // The cast relies on MobileReferralDTO being Parcelable, and a null array is stored as
            // a null entry under mobileReferrals.
            result.putParcelableArray("mobileReferrals", this.mobileReferrals as Array<Parcelable>?)
            result.putBoolean("mobile_offer_flow", this.mobileOfferFlow)
            result.putBoolean("referralModeEnabled", this.referralModeEnabled)
            result.putString("referral_id", this.referralId)
            return result
        }
    }

    /**
     * The defaults match those of createRegisterScreen, so building an instance either way yields
     * the same Bundle.
     */
    private data class RegisterScreen(
        val userEmail: String? = null,
        val studio: StudioDto? = null,
        val userPhone: String? = null,
        val firstName: String? = null,
        val secondName: String? = null,
        val mobileOfferFlow: Boolean = false,
        val navParams: NavigationParams? = null,
        val registrationForm: RegistrationFormDto? = null,
        val mobileReferrals: Array<MobileReferralDTO>? = null,
        val referralModeEnabled: Boolean = false
    ) : NavDirections {
        private val destinationId = ResourceIds.registerScreen
        override val actionId: Int get() = destinationId

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("user_email", this.userEmail)

            // Same type-based choice as in DisplayJoinFendetraVerifyEmail, but here the key is
            // studio rather than selectedStudio.
            if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putParcelable("studio", this.studio as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                result.putSerializable("studio", this.studio as Serializable?)
            }

            result.putString("user_phone", this.userPhone)
            result.putString("first_name", this.firstName)
            result.putString("second_name", this.secondName)
            result.putBoolean("mobile_offer_flow", this.mobileOfferFlow)

            // nav_params and registration_form follow the same rule as studio: a null value
            // becomes a null entry when its type qualifies, and the key is absent when it does
            // not.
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

            // Same key and cast as in DisplayElriFen.
            result.putParcelableArray("mobileReferrals", this.mobileReferrals as Array<Parcelable>?)
            result.putBoolean("referralModeEnabled", this.referralModeEnabled)
            return result
        }
    }
}
