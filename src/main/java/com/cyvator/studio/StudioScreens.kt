/*
 * Builds the NavDirections used to leave the studio screen. Each companion factory returns one of
 * three kinds: an ActionOnlyNavDirections that carries only an action id, a result from
 * BookingNavigationDirections, or an instance of a private data class. Each of those data classes
 * holds its inputs and writes them into a Bundle under fixed string keys whenever `arguments` is
 * read. Callers only ever see the NavDirections interface. The key names and the choice between
 * Parcelable and Serializable must match what the destination expects.
 */
package com.cyvator.studio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import navigation.BookingNavigationDirections
import app.res.ResourceIds
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable

// Navigation directions leading away from the studio screen.
class StudioScreens private constructor() {

    /**
     * The constructor is private, so these factories are the only entry point and are called as
     * StudioScreens.displayX() without an instance.
     */
    companion object {

        /**
         * No arguments are attached, so the destination receives only the action id.
         */
        fun displayStudios(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.displayStudios)
        }

        /**
         * The defaults are still written into the bundle. A call with only the two ids yields
         * selectedDate stored as null and selectedTab stored as -1, so the destination always
         * finds both keys.
         */
        fun displayInstructorDetails(
            instructorId: String,
            studioId: String,
            selectedDate: String? = null,
            selectedTab: Int = -1
        ): NavDirections {
            return DisplayInstructorDetails(
                instructorId = instructorId,
                studioId = studioId,
                selectedDate = selectedDate,
                selectedTab = selectedTab
            )
        }

        fun displayStudioMap(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.displayStudioMap)
        }

        /**
         * Both defaults are written as well: a null packagesParams is stored under its key as
         * null, and onAfterBookingAction is stored as 0.
         */
        fun displayPackages(
            packagesParams: PackagesScreenParams? = null,
            onAfterBookingAction: Int = 0
        ): NavDirections {
            return DisplayPackages(
                packagesParams = packagesParams,
                onAfterBookingAction = onAfterBookingAction
            )
        }

        /**
         * All ten parameters are optional and are forwarded by name. The resulting bundle always
         * contains the string, boolean and array keys even when they are null or false.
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
            referralModeEnabled: Boolean = false
        ): NavDirections {
            return DisplayRegistration(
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
         * Built by the app's global directions rather than a local class, so its argument keys are defined
         * there.
         */
        fun displayStudioSwitch(studioArgs: StudioSwitchDto): NavDirections {
            return BookingNavigationDirections.displayStudioSwitch(studioArgs)
        }

        /**
         * The URL is passed straight to the global directions, which define its key.
         */
        fun displayWebView(webViewUrl: String): NavDirections {
            return BookingNavigationDirections.displayWebView(webViewUrl)
        }
    }

    /**
     * The fields are private, so they are reachable only through `arguments`. Because this is a
     * data class, two instances with equal fields compare equal.
     */
    private data class DisplayInstructorDetails(
        private val instructorId: String,
        private val studioId: String,
        private val selectedDate: String?,
        private val selectedTab: Int
    ) : NavDirections {

        override val actionId: Int = ResourceIds.displayInstructorDetails

        /**
         * A new Bundle is built on every read, so changing a returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("instructorId", instructorId)
                    putString("studioId", studioId)
                    // putString with a null value still records the key, with null as its value.
                    putString("selectedDate", selectedDate)
                    putInt("selectedTab", selectedTab)
                }
            }
    }

    private data class DisplayPackages(
        private val packagesParams: PackagesScreenParams? = null,
        private val onAfterBookingAction: Int = 0
    ) : NavDirections {

        /**
         * The action id is read once, when the instance is constructed.
         */
        override val actionId: Int = ResourceIds.displayPackages

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    val value = packagesParams
                    // The type test runs at runtime against the declared class, not the value.
                    // Parcelable is preferred, Serializable is the fallback, and if the class
                    // implements neither, the key is omitted entirely. Casting null to a nullable
                    // type succeeds, so a null value is stored as null.
                    if (Parcelable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
                        putParcelable("packages_params", value as android.os.Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
                        putSerializable("packages_params", value as java.io.Serializable?)
                    }
                    // This key is written regardless of which branch above ran.
                    putInt("onAfterBookingAction", onAfterBookingAction)
                }
            }
    }

    /**
     * Data class equality compares mobileReferrals by array reference, not by contents.
     */
    private data class DisplayRegistration(
        private val userEmail: String? = null,
        private val studio: StudioDto? = null,
        private val userPhone: String? = null,
        private val firstName: String? = null,
        private val secondName: String? = null,
        private val mobileOfferFlow: Boolean = false,
        private val navParams: NavigationParams? = null,
        private val registrationForm: RegistrationFormDto? = null,
        private val mobileReferrals: Array<MobileReferralDTO>? = null,
        private val referralModeEnabled: Boolean = false
    ) : NavDirections {

        override val actionId: Int = ResourceIds.displayRegistration

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("user_email", userEmail)
                    // The same Parcelable-then-Serializable rule applies to studio, navParams and
                    // registrationForm. For each one, the key is dropped if its class implements
                    // neither interface.
                    val value = studio
                    if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java)) {
                        putParcelable("studio", value as android.os.Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                        putSerializable("studio", value as java.io.Serializable?)
                    }
                    putString("user_phone", userPhone)
                    putString("first_name", firstName)
                    putString("second_name", secondName)
                    putBoolean("mobile_offer_flow", mobileOfferFlow)
                    val value2 = navParams
                    if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                        putParcelable("nav_params", value2 as android.os.Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                        putSerializable("nav_params", value2 as java.io.Serializable?)
                    }
                    val value3 = registrationForm
                    if (Parcelable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                        putParcelable("registration_form", value3 as android.os.Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(RegistrationFormDto::class.java)) {
                        putSerializable("registration_form", value3 as java.io.Serializable?)
                    }
                    // The referrals go in as a Parcelable array, and a null array is stored as
                    // null under the key. These keys mix camelCase and snake_case, and each must
                    // match the destination's argument name exactly.
                    putParcelableArray("mobileReferrals", mobileReferrals)
                    putBoolean("referralModeEnabled", referralModeEnabled)
                }
            }
    }
}
