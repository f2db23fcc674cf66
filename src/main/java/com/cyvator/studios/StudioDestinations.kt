/*
 * Builds the navigation directions for the booking screens. The companion functions wrap their
 * arguments in private NavDirections classes, and callers see only the NavDirections interface.
 * Each class takes its actionId from ResourceIds and builds a new arguments Bundle every time it
 * is read. webView is the exception and delegates straight to BookingNavigationDirections.
 */
package com.cyvator.studios

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.logic.referral.MobileReferralDTO
import org.joda.time.LocalDate
import navigation.BookingNavigationDirections
import app.res.ResourceIds
import java.io.Serializable

class StudioDestinations {

    companion object {

        fun webView(webViewUrl: String) = BookingNavigationDirections.displayWebView(webViewUrl)

        /**
         * Only studioId is required; every other argument defaults to false or null.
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
        ): NavDirections {
            return DisplayElriFen(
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
        }

        /**
         * A null date is passed through unchanged and ends up under the selected_date key.
         */
        fun classesSchedule(date: LocalDate? = null): NavDirections {
            return DisplayClassesSchedule(date)
        }
    }

    /**
     * Private so callers can only build it through elriFen, which supplies the defaults.
     */
    private data class DisplayElriFen(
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

        override val actionId: Int = ResourceIds.displayElriFen

        /**
         * The receiving screen must read these exact key strings, both the snake_case and the
         * camelCase ones. Null strings or a null referral array are still put under their key, as
         * null values.
         */
        override val arguments: Bundle
            get() = Bundle().also {
                it.putString("studio_id", studioId)
                it.putBoolean("is_login_flow", isLoginFlow)
                it.putString("user_email", userEmail)
                it.putString("user_phone", userPhone)
                it.putBoolean("is_registered", isRegistered)
                it.putParcelableArray("mobileReferrals", mobileReferrals)
                it.putBoolean("mobile_offer_flow", mobileOfferFlow)
                it.putBoolean("referralModeEnabled", referralModeEnabled)
                it.putString("referral_id", referralId)
            }
    }

    private data class DisplayClassesSchedule(
        val selectedDate: LocalDate? = null
    ) : NavDirections {

        override val actionId: Int = ResourceIds.displayClassesSchedule

        override val arguments: Bundle
            get() = Bundle().also {
                // The storage call is picked from LocalDate's type: Parcelable is checked first,
                // then Serializable. Joda's LocalDate is Serializable, so the second branch is the
                // one that runs. If the type matched neither, the bundle would stay empty.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    it.putParcelable("selected_date", selectedDate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    it.putSerializable("selected_date", selectedDate)
                }
            }
    }
}
