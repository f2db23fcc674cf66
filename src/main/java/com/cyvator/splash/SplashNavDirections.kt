/*
 * Builds NavDirections for the destinations used by the splash flow. Most targets are bare action
 * ids wrapped in ActionOnlyNavDirections, and date picker, packages and the default screen are
 * delegated to NavDestinations. Home and email check carry arguments, so they use private data
 * classes that write their fields into a Bundle under fixed string keys whenever arguments is
 * read.
 */
package com.cyvator.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.NavDestinations
import com.cyvator.R
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.purchase.entities.PackagesScreenParams
import org.joda.time.LocalDate
import java.io.Serializable

class SplashNavDirections {
    companion object {
        /**
         * Action-only directions carry an empty argument bundle.
         */
        fun toOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.displayOnboarding)

        fun toEmailCheck(
            navParams: NavigationParams? = null
        ): NavDirections = DisplayEmailCheck(navParams)

        fun toDefaultScreen(): NavDirections = NavDestinations.toDefaultScreen()

        /**
         * Every flag defaults to false and milestoneData to null. So toHome() with no arguments
         * yields four false booleans and a null milestone under the displayHome action.
         */
        fun toHome(
            openGoTab: Boolean = false,
            milestoneData: MilestoneUnlockedDto? = null,
            openChallenges: Boolean = false,
            isPromoCards: Boolean = false,
            openReferralFriend: Boolean = false
        ): NavDirections = DisplayHome(
            openGoTab,
            milestoneData,
            openChallenges,
            isPromoCards,
            openReferralFriend
        )

        fun toError(): NavDirections = ActionOnlyNavDirections(R.id.displayError)
        fun toRefer(): NavDirections = ActionOnlyNavDirections(R.id.displayRefer)
        fun toMainFlow(): NavDirections = ActionOnlyNavDirections(R.id.displayMainFlow)
        fun toClasses(): NavDirections = ActionOnlyNavDirections(R.id.displayClasses)

        /**
         * The date and packages defaults are a null date, null params and redirect ordinal 0,
         * passed unchanged to NavDestinations.
         */
        fun toDatePicker(date: LocalDate? = null): NavDirections = NavDestinations.toDatePicker(date)
        fun toPackages(
            params: PackagesScreenParams? = null,
            urlRedirectOrdinal: Int = 0
        ): NavDirections =
            NavDestinations.toPackages(
                params,
                urlRedirectOrdinal
            )
    }

    /**
     * As a data class, two DisplayHome values with the same five fields compare equal.
     */
    private data class DisplayHome(
        val openGoTab: Boolean = false,
        val milestoneData: MilestoneUnlockedDto? = null,
        val openChallenges: Boolean = false,
        val isPromoCards: Boolean = false,
        val openReferralFriend: Boolean = false
    ) : NavDirections {
        /**
         * The getter builds a fresh Bundle on every read, so edits to one returned bundle are not
         * seen by later reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("openGoTab", openGoTab)
                // The Parcelable check runs first, so a type that is both Parcelable and
                // Serializable is stored with putParcelable. A type that is neither leaves the
                // milestoneData key unwritten.
                if (Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    putParcelable("milestoneData", milestoneData)
                } else if (Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    putSerializable("milestoneData", milestoneData as Serializable?)
                }
                putBoolean("openChallenges", openChallenges)
                putBoolean("isPromoCards", isPromoCards)
                putBoolean("openReferralFriend", openReferralFriend)
            }

        override val actionId: Int = R.id.displayHome
    }

    /**
     * It follows the same pattern as DisplayHome with one nullable value under nav_params. A null
     * navParams still writes the key, with a null value, when a type check passes.
     */
    private data class DisplayEmailCheck(val navParams: NavigationParams? = null) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    putParcelable("nav_params", navParams)
                } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    putSerializable("nav_params", navParams as Serializable?)
                }
            }

        override val actionId: Int = R.id.displayEmailCheck
    }
}
