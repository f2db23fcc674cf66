package app.res

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.core.purchase.entities.PackagesScreenParams
import org.joda.time.LocalDate

/**
 * Directions to the main graph's shared destinations (xml/main_graph), with the argument keys that
 * those destinations read.
 */
object NavDestinations {

    /** The screen the app opens on after sign-in: the class schedule. */
    fun toDefaultScreen(): NavDirections = ActionOnlyNavDirections(R.id.displayClasses)

    /** The class schedule opened on the given date; none keeps the schedule's own. */
    fun toDatePicker(date: LocalDate?): NavDirections =
        Directions(R.id.displayClasses, Bundle().apply { putSerializable("date", date) })

    /** Packages, for the given studio or class; the ordinal tells what to do after a purchase. */
    fun toPackages(params: PackagesScreenParams?, urlRedirectOrdinal: Int = 0): NavDirections =
        Directions(R.id.displayPackages, Bundle().apply {
            putParcelable("packages_params", params)
            putInt("onAfterBookingAction", urlRedirectOrdinal)
        })

    /** Registration, where a guest signs up. */
    fun signUp(): NavDirections = ActionOnlyNavDirections(R.id.registerScreen)

    /** An alert with a title and a message (the activity tab's new features). */
    fun messageDialog(title: String, message: String, extra: Int): NavDirections =
        navigation.BookingNavigationDirections.displayAlert(title, message, extra)

    /** The account switch list, for the member's current studio. */
    fun studioDetailsScreen(studioName: String): NavDirections =
        Directions(R.id.accountSwitch, Bundle().apply { putString("studio_name", studioName) })

    /** The refer-a-friend reward popup, with the reward and its index to redeem. */
    fun displayReferFriend(reward: UserReward, index: Int, brandName: String, studioName: String): NavDirections =
        Directions(R.id.displayReferFriend, Bundle().apply {
            putParcelable("reward", reward)
            putInt("redeemIndex", index)
            putString("brandName", brandName)
            putString("studioName", studioName)
        })

    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
