/*
 * Builds the NavDirections that carry typed arguments from the class detail screen to three
 * destinations. The outer constructor is private, so the companion factory functions are the only
 * way to get these objects, and they return the NavDirections interface so the private data
 * classes stay hidden. The two data classes pack their constructor values into a Bundle under
 * fixed string keys and pair that Bundle with a resource action id. The third destination takes no
 * arguments and uses ActionOnlyNavDirections.
 */
package com.cyvator.classes

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.cyvator.logic.referral.MobileReferralDTO

class ClassDetailDirections private constructor() {
    /**
     * Holds the values for the elriFen action; arguments builds a new Bundle on every read, so
     * each caller gets its own copy, and null email, phone or referral id are stored as null
     * strings under their keys.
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

        /**
         * Arguments to the next destination
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() = Bundle().apply {
                // Key spelling mixes snake case and camel case (mobileReferrals,
                // referralModeEnabled), so each key has to be read back with exactly this
                // spelling.
                putString("studio_id", studioId)
                putBoolean("is_login_flow", isLoginFlow)
                putString("user_email", userEmail)
                putString("user_phone", userPhone)
                putBoolean("is_registered", isRegistered)
                // Kotlin arrays are invariant, so the DTO array must be cast before it can go in
                // as a Parcelable array; a null array is stored as null.
                putParcelableArray("mobileReferrals", mobileReferrals as Array<Parcelable>?)
                putBoolean("mobile_offer_flow", mobileOfferFlow)
                putBoolean("referralModeEnabled", referralModeEnabled)
                putString("referral_id", referralId)
            }

        /**
         * Navigation id this class represents
         */
        override val actionId: Int = ResourceIds.actionElriFen
    }

    /**
     * The instructor details payload; selectedDate may be null, and selectedTab is passed through
     * unchanged, including the factory default of -1.
     */
    private data class DisplayInstructorDetails(
        private val instructorId: String,
        private val studioId: String,
        private val selectedDate: String?,
        private val selectedTab: Int
    ) : NavDirections {

        /**
         * Arguments to the next destination
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys are camel case, unlike most of the elriFen keys.
                putString("instructorId", instructorId)
                putString("studioId", studioId)
                putString("selectedDate", selectedDate)
                putInt("selectedTab", selectedTab)
            }

        /**
         * Navigation id this class represents
         */
        override val actionId: Int = ResourceIds.actionInstructorDetails
    }

    companion object {
        /**
         * Only studioId is required; every other argument has a default. A call with just the id,
         * as ClassDetailFragment makes, yields false flags and null strings and referrals.
         */
        fun elriFen(
            studioId: String,
            isLoginFlow: Boolean = false,
            userEmail: String? = null,
            userPhone: String? = null,
            isRegistered: Boolean = false,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            mobileOfferFlow: Boolean = false,
            referralModeEnabled: Boolean = false,
            referralId: String? = null
        ): NavDirections = DisplayElriFen(
            studioId,
            isLoginFlow,
            userEmail,
            userPhone,
            isRegistered,
            mobileReferrals,
            mobileOfferFlow,
            referralModeEnabled,
            referralId
        )

        /**
         * No Bundle arguments, only the action id.
         */
        fun referralSplash(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionReferralSplash)

        /**
         * selectedDate defaults to null and selectedTab to -1, so the two ids alone are enough to
         * navigate.
         */
        fun instructorDetails(
            instructorId: String,
            studioId: String,
            selectedDate: String? = null,
            selectedTab: Int = -1
        ): NavDirections = DisplayInstructorDetails(
            instructorId, studioId,
            selectedDate, selectedTab
        )
    }
}
