/*
 * Builds the NavDirections that leave the referral splash screen. Each private data class pairs
 * one action id with an arguments Bundle, and that Bundle is built anew each time arguments is
 * read. Model types go in through putParcelable if their class implements Parcelable, or through
 * putSerializable otherwise. The Factory companion is the only way to create these objects from
 * outside.
 */
package com.cyvator.referral.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.referral.phone.PhoneParamsModel
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the direction
 * types and their Factory.
 */
internal class ReferralSplashNavigation private constructor() {

    /**
     * This when has no else branch, so if NavigationParams implemented neither interface,
     * "nav_params" would be left out of the bundle without an error.
     */
    private data class DisplayEmailCheck(val navParams: NavigationParams? = null) : NavDirections {

        override val actionId = R.id.action_referral_splash_to_login
        override val arguments: Bundle
            /**
             * Suppresses lint's NewApi check for the Bundle calls made in this getter.
             */
            @SuppressLint("NewApi")
            get() = Bundle().apply {

                when {
                    // Parcelable is tested first, so a type that implements both interfaces is
                    // stored with putParcelable; a null navParams is stored as a null value under
                    // the key.
                    Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) -> {
                        putParcelable("nav_params", navParams)
                    }
                    Serializable::class.java.isAssignableFrom(NavigationParams::class.java) -> {
                        putSerializable("nav_params", navParams as Serializable?)
                    }
                }

            }
    }

    /**
     * Unlike the other two classes, this one fails when arguments is read: if PhoneParamsModel
     * implements neither interface, an UnsupportedOperationException is thrown.
     */
    private data class DisplayPhone(
        val model: PhoneParamsModel,
        val referralModeEnabled: Boolean
    ) : NavDirections {

        override val actionId = R.id.action_referral_splash_to_phone
        override val arguments: Bundle
            @SuppressLint("NewApi")
            get() = Bundle().apply {

                when {
                    Parcelable::class.java.isAssignableFrom(PhoneParamsModel::class.java) -> {
                        putParcelable("model", model)
                    }
                    Serializable::class.java.isAssignableFrom(PhoneParamsModel::class.java) -> {
                        putSerializable("model", model as Serializable)
                    }
                    else -> throw UnsupportedOperationException(
                        "${PhoneParamsModel::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // This flag is always written, so the receiving screen can read it without a
                // default.
                putBoolean("referralModeEnabled", referralModeEnabled)

            }
    }

    /**
     * Every field has a default and all eight are written under fixed keys, which mix snake_case
     * and camelCase and must match the receiving screen exactly. Because this is a data class
     * holding an array, equals and hashCode compare mobileReferrals by reference, not by content.
     */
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

        override val actionId = R.id.action_referral_splash_to_studio_selection
        override val arguments: Bundle
            @SuppressLint("NewApi")
            get() = Bundle().apply {

                when {
                    Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) -> {
                        putParcelable("nav_params", navParams)
                    }
                    Serializable::class.java.isAssignableFrom(NavigationParams::class.java) -> {
                        putSerializable("nav_params", navParams as Serializable?)
                    }
                }

                when {
                    Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java) -> {
                        putParcelable("registration_form", registrationForm)
                    }
                    Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java) -> {
                        putSerializable("registration_form", registrationForm as Serializable?)
                    }
                }

                putString("user_email", userEmail)
                putString("user_phone", userPhone)
                // This call only type-checks if MobileReferralDTO is Parcelable; a null array is
                // stored as null.
                putParcelableArray("mobileReferrals", mobileReferrals)
                putBoolean("referralModeEnabled", referralModeEnabled)
                putBoolean("guest_mode", guestMode)
                putBoolean("isFendetraSelection", isFendetraSelection)

            }
    }

    /**
     * Each function passes its arguments through unchanged. For example, the fragment's "login"
     * route calls navigationArgs with NavigationParams(isBookingFlow = true).
     */
    companion object Factory {
        fun navigationArgs(params: NavigationParams? = null): NavDirections =
            DisplayEmailCheck(navParams = params)

        fun studioSelectionArgs(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false
        ): NavDirections {
            return DisplayStudioSelection(
                navParams = navParams,
                registrationForm = registrationForm,
                userEmail = userEmail,
                userPhone = userPhone,
                mobileReferrals = mobileReferrals,
                referralModeEnabled = referralModeEnabled,
                guestMode = guestMode,
                isFendetraSelection = isFendetraSelection
            )
        }

        /**
         * The fragment's "tryclass" route passes step LOOKUP, an empty phone and
         * referralModeEnabled true.
         */
        fun phoneArgs(model: PhoneParamsModel, referralModeEnabled: Boolean): NavDirections {
            return DisplayPhone(model = model, referralModeEnabled = referralModeEnabled)
        }
    }
}
