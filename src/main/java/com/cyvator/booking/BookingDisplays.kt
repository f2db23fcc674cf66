/*
 * Builds navigation directions for the class-details and studio-details screens, plus an
 * argument-free empty screen. Callers use only the companion factories, which return private data
 * classes behind the NavDirections interface. Each data class stores its inputs and turns them
 * into a fresh Bundle whenever its arguments are read, under fixed string keys that the
 * destination must read back with exactly the same names. The action id comes from ResourceIds and
 * is fixed for each class.
 */
package com.cyvator.booking

import android.os.Bundle
import android.os.Parcelable
import app.res.ResourceIds
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.logic.referral.MobileReferralDTO
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BookingDisplays {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the id, with an empty argument Bundle.
         */
        fun createEmpty(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.emptyScreen)
        }

        /**
         * Only classDetails is required, and it may be null. Without the other arguments, the
         * directions carry a null scheduleId and do not open spot selection.
         */
        fun createDisplayClassDetails(
            classDetails: ClassDetailDto?, scheduleId: String? = null,
            shouldOpenSpotSelection: Boolean = false
        ): NavDirections {
            return DisplayClassDetails(
                classDetails,
                scheduleId,
                shouldOpenSpotSelection
            )
        }

        /**
         * Only studioId is required. A call with just an id still writes every key into the
         * Bundle, with false for the flags and null for the strings and the referral array.
         */
        fun createDisplayStudioDetails(
            studioId: String,
            isLoginFlow: Boolean = false,
            userEmail: String? = null,
            userPhone: String? = null,
            isRegistered: Boolean = false,
            mobileReferrals: Array<MobileReferralDTO>? = null,
            mobileOfferFlow: Boolean = false,
            referralModeEnabled: Boolean = false,
            referralId: String? = null,
        ): NavDirections {
            return DisplayStudioDetails(
                studioId,
                isLoginFlow,
                userEmail,
                userPhone,
                isRegistered,
                mobileReferrals,
                mobileOfferFlow,
                referralModeEnabled,
                referralId,
            )
        }
    }

    /**
     * Holds the class-details arguments. The Bundle is built lazily, so any failure below happens
     * when arguments is read, not when the object is created.
     */
    private data class DisplayClassDetails(
        val classDetails: ClassDetailDto?, val scheduleId: String?,
        val shouldOpenSpotSelection: Boolean
    ) : NavDirections {
        private val displayType: Int = ResourceIds.classDetailsScreen

        // Arguments handed to the destination.
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test inspects the declared ClassDetailDto type, not the runtime value, so every
            // call takes the same branch. A null classDetails is stored as a null entry under
            // "classDetails" in either branch.
            if (Parcelable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                result.putParcelable("classDetails", classDetails)
            } else {
                // This is reached only when ClassDetailDto is neither Parcelable nor Serializable,
                // and it aborts building the Bundle.
                if (!Serializable::class.java.isAssignableFrom(ClassDetailDto::class.java)) {
                    throw UnsupportedOperationException(
                        ClassDetailDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // putSerializable needs a Serializable, and the nullable cast keeps a null
                // classDetails as null.
                result.putSerializable("classDetails", classDetails as Serializable?)
            }
            result.putString("scheduleId", scheduleId)
            result.putBoolean("shouldOpenSpotSelection", shouldOpenSpotSelection)
            return result
        }

        // Id of the screen this navigates to.
        override val actionId: Int get() {
            return displayType
        }
    }

    /**
     * Holds the studio-details arguments. Some keys are snake_case and others camelCase, so a
     * reader on the destination side must match each spelling exactly.
     */
    private data class DisplayStudioDetails(
        val studioId: String,
        val isLoginFlow: Boolean,
        val userEmail: String?,
        val userPhone: String?,
        val isRegistered: Boolean,
        val mobileReferrals: Array<MobileReferralDTO>?,
        val mobileOfferFlow: Boolean,
        val referralModeEnabled: Boolean,
        val referralId: String?
    ) : NavDirections {
        private val displayType: Int = ResourceIds.studioDetailsScreen

        // Arguments handed to the destination.
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("studio_id", studioId)
            result.putBoolean("is_login_flow", isLoginFlow)
            result.putString("user_email", userEmail)
            result.putString("user_phone", userPhone)
            result.putBoolean("is_registered", isRegistered)
            // This compiles only because MobileReferralDTO is a Parcelable subtype, and a null
            // array is stored as a null entry.
            result.putParcelableArray("mobileReferrals", mobileReferrals)
            result.putBoolean("mobile_offer_flow", mobileOfferFlow)
            result.putBoolean("referralModeEnabled", referralModeEnabled)
            result.putString("referral_id", referralId)
            return result
        }

        // Id of the screen this navigates to.
        override val actionId: Int get() {
            return displayType
        }
    }
}
