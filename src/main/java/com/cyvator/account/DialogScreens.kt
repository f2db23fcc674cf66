/*
 * Builds navigation directions for sign-in and account dialogs through a companion factory, in the
 * same way as AccountScreens. Argument-free screens get an ActionOnlyNavDirections with one action
 * id. The email check screen gets a private data class whose arguments getter packs its navigation
 * parameters into a Bundle, and messageDialog delegates to NavDestinations.
 */
package com.cyvator.account

import android.os.Bundle
import android.os.Parcelable
import app.res.NavDestinations
import app.res.ResourceIds
import com.cyvator.core.auth.NavigationParams
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections as a_2
import androidx.navigation.NavDirections as m_2

class DialogScreens {

    companion object DialogScreenFactory {
        fun accountCreationScreen(): m_2 =
            a_2(ResourceIds.displayAccountCreation)

        fun emailCheckScreen(
            navParams: NavigationParams? = null,
        ): m_2 = DisplayEmailCheck(
            navParams = navParams,
        )

        fun forgotPasswordScreen(): m_2 =
            a_2(ResourceIds.displayForgotPassword)

        fun accountDetailScreen(): m_2 =
            a_2(com.cyvator.R.id.accountDetail)

        /**
         * Uses the same action id as AccountScreens.classHistoryScreen, so both follow the same
         * action.
         */
        fun performanceHistoryScreen(): m_2 =
            a_2(ResourceIds.displayClassHistory)

        /**
         * Title, message and extra are forwarded in order to NavDestinations.messageDialog, which
         * builds the directions.
         */
        fun messageDialog(
            title: String,
            message: String,
            extra: Int,
        ): m_2 = NavDestinations.messageDialog(
            title,
            message,
            extra,
        )
    }

    private data class DisplayEmailCheck(
        val navParams: NavigationParams? = null,
    ) : m_2 {

        private val destinationId: Int = ResourceIds.displayEmailCheck

        /**
         * Follows the same check as the account screens: nav_params is written as a Parcelable or
         * a Serializable depending on the runtime type of NavigationParams, and may be null. It is
         * omitted when that type is neither.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putParcelable("nav_params", this.navParams as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                result.putSerializable("nav_params", this.navParams as Serializable?)
            }

            return result
        }

        override val actionId: Int get() = destinationId
    }
}
