/*
 * Builds navigation directions for account-related screens: a companion factory returns
 * NavDirections values that a caller hands to a navigation controller. Screens with no inputs get
 * an ActionOnlyNavDirections holding just an action id. Screens with inputs get a private data
 * class that stores the values and packs them into a fresh Bundle each time arguments is read. Two
 * factories delegate to NavDestinations instead. The Bundle keys written here must match the names
 * the target screens read back, so renaming a key on one side alone breaks the handoff.
 */
package com.cyvator.account

import android.os.Bundle
import android.os.Parcelable
import app.res.NavDestinations
import app.res.ResourceIds
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.auth.RegistrationFormDto
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as m_2

class AccountScreens {

    /**
     * Because the companion object is named, callers can write either
     * AccountScreens.packagesScreen() or AccountScreens.ScreenFactory.packagesScreen(). It holds
     * no state, and each call returns a new directions object.
     */
    companion object ScreenFactory {
        fun studioDetailsScreen(
            studioName: String,
        ): m_2 = NavDestinations.studioDetailsScreen(studioName)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so
         * screens built this way receive no inputs from here.
         */
        fun accountSettingsScreen(): m_2 =
            a_2(ResourceIds.displayAccountSettings)

        fun challengeCenterScreen(
            studioId: String,
        ): m_2 = DisplayChallengeCenterFragment(
            studioId = studioId,
        )

        fun classHistoryScreen(): m_2 =
            a_2(ResourceIds.displayClassHistory)

        fun membershipScreen(): m_2 =
            a_2(ResourceIds.displayMembership)

        fun myProfileScreen(): m_2 =
            a_2(ResourceIds.displayMyProfile)

        fun notificationsScreen(): m_2 =
            a_2(ResourceIds.displayNotifications)

        fun orderHistoryScreen(): m_2 =
            a_2(ResourceIds.displayOrderHistory)

        /**
         * Called with no arguments, this yields onAfterBookingAction 0 in the bundle, and
         * packages_params null when that type passes the check in DisplayPackages.
         */
        fun packagesScreen(
            packagesParams: PackagesScreenParams? = null,
            onAfterBookingAction: Int = 0,
        ): m_2 = DisplayPackages(
            packagesParams = packagesParams,
            onAfterBookingAction = onAfterBookingAction,
        )

        fun paymentMethodsScreen(): m_2 =
            a_2(ResourceIds.displayPaymentMethods)

        fun referAFriendScreen(
            referralOffer: PromoOffer?,
        ): m_2 = DisplayReferAFriend(
            referralOffer = referralOffer,
        )

        fun reservationsScreen(): m_2 =
            a_2(ResourceIds.displayReservations)

        /**
         * All eight values are optional, and each reaches the target under its own key. For
         * example, studioSelectionScreen() sends false for all three flags and null for the two
         * strings, both typed objects and the referral array.
         */
        fun studioSelectionScreen(
            navParams: NavigationParams? = null,
            registrationForm: RegistrationFormDto? = null,
            userEmail: String? = null,
            userPhone: String? = null,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            referralModeEnabled: Boolean = false,
            guestMode: Boolean = false,
            isFendetraSelection: Boolean = false,
        ): m_2 = DisplayStudioSelection(
            navParams = navParams,
            registrationForm = registrationForm,
            userEmail = userEmail,
            userPhone = userPhone,
            mobileReferrals = mobileReferrals,
            referralModeEnabled = referralModeEnabled,
            guestMode = guestMode,
            isFendetraSelection = isFendetraSelection,
        )

        fun referralSplashScreen(): m_2 =
            a_2(ResourceIds.actionReferralSplash)

        /**
         * These two read their ids from com.cyvator.R directly rather than from ResourceIds.
         */
        fun manageFavoritesScreen(): m_2 =
            a_2(com.cyvator.R.id.manageFavorites)

        fun logoutScreen(): m_2 =
            a_2(com.cyvator.R.id.logout)

        fun studiosScreen(
            isStudioFilterFlow: Boolean = false,
        ): m_2 = DisplayStudios(
            isStudioFilterFlow = isStudioFilterFlow,
        )
    }

    /**
     * As a data class, two instances with equal field values compare equal.
     */
    private data class DisplayPackages(
        val packagesParams: PackagesScreenParams? = null,
        val onAfterBookingAction: Int = 0,
    ) : m_2 {

        /**
         * Read once at construction and returned by actionId, which the navigation library uses to
         * pick the action or destination to follow.
         */
        private val destinationId: Int = ResourceIds.displayPackages

        /**
         * The casts compile only with this suppression, because the compiler cannot see the
         * runtime type check. The branch taken depends on whether PackagesScreenParams implements
         * Parcelable or Serializable, and a null field is stored as a null value under the same
         * key.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
                result.putParcelable("packages_params", this.packagesParams as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PackagesScreenParams::class.java)) {
                result.putSerializable("packages_params", this.packagesParams as Serializable?)
            }

            // Stored unconditionally, so if PackagesScreenParams is neither Parcelable nor
            // Serializable, this is the only key in the bundle.
            result.putInt("onAfterBookingAction", this.onAfterBookingAction)
            return result
        }

        override val actionId: Int get() = destinationId
    }

    private data class DisplayChallengeCenterFragment(
        val studioId: String,
    ) : m_2 {

        private val destinationId: Int = ResourceIds.displayChallengeCenterFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The id is non-null by type and is stored as a plain string.
            result.putString("studioId", this.studioId)
            return result
        }

        override val actionId: Int get() = destinationId
    }

    /**
     * Unlike the other argument classes in this document, an offer type that is neither Parcelable
     * nor Serializable throws UnsupportedOperationException. This happens when arguments is read,
     * not when the object is built.
     */
    private data class DisplayReferAFriend(
        val referralOffer: PromoOffer?,
    ) : m_2 {

        private val destinationId: Int = ResourceIds.displayReferAFriend

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PromoOffer::class.java)) {
                result.putParcelable("referral_offer", this.referralOffer as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PromoOffer::class.java)) {
                result.putSerializable("referral_offer", this.referralOffer as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    PromoOffer::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }

        override val actionId: Int get() = destinationId
    }

    /**
     * Packs up to eight values, and the key names mix snake_case and camelCase, so each must stay
     * exactly as written.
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
    ) : m_2 {

        private val destinationId: Int = ResourceIds.displayStudioSelection

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The two typed objects use the same Parcelable-then-Serializable check as
            // DisplayPackages, and either key is left out if its type implements neither.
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
            // Passed as a Parcelable array with no type check, which compiles only because
            // MobileReferralDTO is a Parcelable type. A null array is stored as null.
            result.putParcelableArray("mobileReferrals", this.mobileReferrals)
            result.putBoolean("referralModeEnabled", this.referralModeEnabled)
            result.putBoolean("guest_mode", this.guestMode)
            result.putBoolean("isFendetraSelection", this.isFendetraSelection)
            return result
        }

        override val actionId: Int get() = destinationId
    }

    private data class DisplayStudios(
        val isStudioFilterFlow: Boolean = false,
    ) : m_2 {

        private val destinationId: Int = ResourceIds.displayStudios

        /**
         * The bundle always holds exactly one boolean; studiosScreen() with no argument sends
         * isStudioFilterFlow false.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isStudioFilterFlow", this.isStudioFilterFlow)
            return result
        }

        override val actionId: Int get() = destinationId
    }
}
