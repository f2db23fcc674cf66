/*
 * Builds the navigation directions for the sign-in, registration and studio-selection screens.
 * Each companion function wraps its arguments in a private data class that implements
 * NavDirections. That class's actionId names a navigation resource id, and its arguments getter
 * packs the fields into a Bundle under fixed string keys. Callers only ever get the NavDirections
 * interface, so those keys must match what each destination reads. Object-typed fields are stored
 * as Parcelable or as Serializable, chosen by a reflection check each time arguments is read.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import com.cyvator.R

/**
 * Holds no state of its own; only the companion's factories and the private direction classes are
 * used.
 */
class AuthScreens {

    /**
     * Naming the companion lets callers write AuthScreens.displayLogin(...) while the concrete
     * direction classes stay private.
     */
    companion object ScreenFactory {
        /**
         * Email and studio are required here; a null navParams is still written, as a null entry
         * under "nav_params".
         */
        fun displayLogin(
            userEmail: String,
            studio: StudioDto,
            navParams: NavigationParams?,
        ): NavDirections = DisplayLogin(
            userEmail = userEmail,
            studio = studio,
            navParams = navParams,
        )

        /**
         * Every parameter has a default, so displayStudioSelection() with no arguments yields null
         * strings and objects and false for all three flags.
         */
        fun displayStudioSelection(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO?>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false
        ): NavDirections = DisplayStudioSelection(
            navParams = navParams,
            registrationForm = registrationForm,
            userEmail = userEmail,
            userPhone = userPhone,
            mobileReferrals = mobileReferrals,
            referralModeEnabled = referralModeEnabled,
            guestMode = guestMode,
            isFendetraSelection = isFendetraSelection
        )

        /**
         * The token is the only argument and is passed through unchanged under "access_token".
         */
        fun displayXpassWelnoRio(accessToken: String): NavDirections =
            DisplayXpassWelnoRio(
                accessToken = accessToken,
            )

        /**
         * Every argument is optional, so the same destination can be opened with a prefilled
         * email, phone or name, or with none of them.
         */
        fun registerScreen(
            userEmail: String? = null,
            studio: StudioDto? = null,
            userPhone: String? = null,
            firstName: String? = null,
            secondName: String? = null,
            mobileOfferFlow: Boolean = false,
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            mobileReferrals: Array<MobileReferralDTO?>? = null,
            referralModeEnabled: Boolean = false
        ): NavDirections = RegisterScreen(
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

    /**
     * Its fields mirror registerScreen's parameters one for one, so a new argument must be added
     * in both places and given a bundle key below.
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
        val mobileReferrals: Array<MobileReferralDTO?>? = null,
        val referralModeEnabled: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.registerScreen
        /**
         * A custom getter, so a fresh Bundle is built on every read and writing to it never
         * changes the data class.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("user_email", userEmail)
                when {
                    // The when takes the first match, so a type that is both Parcelable and
                    // Serializable is stored as Parcelable; with neither, this block writes no
                    // "studio" key.
                    Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ->
                        putParcelable("studio", studio as Parcelable?)

                    java.io.Serializable::class.java.isAssignableFrom(StudioDto::class.java) ->
                        putSerializable("studio", studio as java.io.Serializable?)
                }
                putString("user_phone", userPhone)
                putString("first_name", firstName)
                putString("second_name", secondName)
                putBoolean("mobile_offer_flow", mobileOfferFlow)
                when {
                    Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putParcelable("nav_params", navParams)

                    java.io.Serializable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putSerializable("nav_params", navParams as java.io.Serializable?)
                }
                when {
                    Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java) ->
                        putParcelable("registration_form", registrationForm)

                    java.io.Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java) ->
                        putSerializable("registration_form", registrationForm as java.io.Serializable?)
                }
                // This key and "referralModeEnabled" are camelCase, unlike the snake_case keys
                // above, so the destination must read them spelled exactly this way.
                putParcelableArray("mobileReferrals", mobileReferrals as Array<Parcelable?>?)
                putBoolean("referralModeEnabled", referralModeEnabled)
            }
    }

    /**
     * Carries the same registration context as RegisterScreen into studio selection, plus the
     * guest and selection flags, with the same key names.
     */
    private data class DisplayStudioSelection(
        val navParams: NavigationParams? = null,
        val registrationForm: RegistrationFormDto? = null,
        val userEmail: String? = null,
        val userPhone: String? = null,
        val mobileReferrals: Array<MobileReferralDTO?>? = null,
        val referralModeEnabled: Boolean = false,
        val guestMode: Boolean = false,
        val isFendetraSelection: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.displayStudioSelection
        override val arguments: Bundle
            get() = Bundle().apply {
                // The order of puts doesn't matter to the Bundle; only the key strings and value
                // types must match what the reader expects.
                when {
                    Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putParcelable("nav_params", navParams)

                    java.io.Serializable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putSerializable("nav_params", navParams as java.io.Serializable?)
                }
                when {
                    Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java) ->
                        putParcelable("registration_form", registrationForm)

                    java.io.Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java) ->
                        putSerializable("registration_form", registrationForm as java.io.Serializable?)
                }
                putString("user_email", userEmail)
                putString("user_phone", userPhone)
                putParcelableArray("mobileReferrals", mobileReferrals as Array<Parcelable?>?)
                putBoolean("referralModeEnabled", referralModeEnabled)
                putBoolean("guest_mode", guestMode)
                // Both new flags default to false, so a reader that finds neither key set behaves
                // as if they were absent.
                putBoolean("isFendetraSelection", isFendetraSelection)
            }
    }

    /**
     * Has no Parcelable or Serializable branches because its only field is a String.
     */
    private data class DisplayXpassWelnoRio(
        val accessToken: String = "",
    ) : NavDirections {
        override val actionId: Int = R.id.displayXpassWelnoRio
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("access_token", accessToken)
            }
    }

    /**
     * Unlike the other directions, email and studio are non-null here, so Kotlin rejects a call to
     * displayLogin that passes null for either.
     */
    private data class DisplayLogin(
        val userEmail: String,
        val studio: StudioDto,
        val navParams: NavigationParams?,
    ) : NavDirections {
        override val actionId: Int = R.id.displayLogin
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putParcelable("nav_params", navParams)

                    java.io.Serializable::class.java.isAssignableFrom(NavigationParams::class.java) ->
                        putSerializable("nav_params", navParams as java.io.Serializable?)
                }
                putString("user_email", userEmail)
                // Unlike RegisterScreen, this when ends in an else that throws
                // UnsupportedOperationException. So a StudioDto that implements neither interface
                // fails when arguments is read, not when the direction is created.
                when {
                    Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ->
                        putParcelable("studio", studio as Parcelable)

                    java.io.Serializable::class.java.isAssignableFrom(StudioDto::class.java) ->
                        putSerializable("studio", studio as java.io.Serializable)

                    else -> throw UnsupportedOperationException(
                        "${StudioDto::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }
}
