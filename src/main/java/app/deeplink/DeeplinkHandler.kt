/*
 * Routes incoming deep links to in-app screens through the given NavController, or switches a
 * MainActivity tab. The entry points onIntent, onDeepLinkPath and handleLastSegment each reduce
 * their input to one identifier string and pass it to navigateTo. navigateTo maps known
 * identifiers to NavDirections and ignores the rest. Navigation happens only while authService
 * reports a logged-in user; otherwise calls return with no effect. The remaining public methods
 * inspect an intent's data URI to recognise and read logbook and Xpass results.
 */
package app.deeplink

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.booking3.AuthService
import app.core.utils.logDebug
import app.res.ResourceIds
import booking.channel.BookingType
import com.cyvator.MainActivity
import com.cyvator.fendetra.FendeTraDestination
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.core.profile.entities.LogbookDeeplinkParams
import com.cyvator.splash.SplashNavDirections
import navigation.BookingNavigationDirections

class DeeplinkHandler(
    private val mainActivity: MainActivity,
    private val navController: NavController,
    private val authService: AuthService,
) {

    private val logTag: String = "DeeplinkHandler"

    private fun navigateTo(identifier: String) {
        // A link that arrives while logged out is dropped, not deferred; this method keeps no copy
        // of it for later.
        if (!authService.isLoggedIn()) {
            return
        }

        var navDirections: NavDirections? = null

        when (identifier) {
            "activity" -> {
                // This is a tab switch rather than a navigation, so it returns before the null
                // check below.
                mainActivity.setTab2(ResourceIds.activityTab)
                return
            }

            "challenge_center" -> {
                navDirections = SplashNavDirections.toHome(openChallenges = true)
            }

            "refer_a_friend" -> {
                navDirections = SplashNavDirections.toHome(openReferralFriend = true)
            }

            "classes" -> {
                navDirections = SplashNavDirections.toClasses()
            }

            "schedule" -> {
                navDirections = SplashNavDirections.toDefaultScreen()
            }

            "shop" -> {
                navDirections = SplashNavDirections.toHome(isPromoCards = true)
            }

            "menu" -> {
                navDirections = SplashNavDirections.toMainFlow()
            }

            "me" -> {
                navDirections = SplashNavDirections.toHome()
            }

            "settings_buy_memberships" -> {
                navDirections = SplashNavDirections.toPackages()
            }

            //FendeTra

            "fendetra/points" -> {
                navDirections = BookingNavigationDirections.displayFendetra(FendeTraDestination.POINTS_TAB)
            }

            "fendetra/home" -> {
                navDirections = BookingNavigationDirections.displayFendetra(FendeTraDestination.CLASS_POINTS_TAB)
            }

            "fendetra/rewards" -> {
                navDirections = BookingNavigationDirections.displayFendetra(FendeTraDestination.REWARDS_TAB)
            }

            "fendetra/levelup" -> {
                navDirections = BookingNavigationDirections.displayFendetra(FendeTraDestination.LEVEL_UP_POPUP)
            }

            "fendetra/about" -> {
                navDirections = BookingNavigationDirections.displayFendetra(FendeTraDestination.ABOUT_POPUP)
            }
        }

        // Unknown identifiers leave navDirections null, so nothing happens.
        if (navDirections != null)
            navController.navigate(navDirections)
    }

    // Drops the scheme, e.g. "scheme://path" becomes "path"
    private fun stripScheme(url: String) = url.indexOf("://")
        .takeIf { it != -1 }
        ?.let { url.substring(it).replace("://", "") }
        ?: url


    /**
     * Uses exactly one source, in this order: the "deep_link" string extra, then a non-zero "type"
     * extra, then the data URI host, then its last path segment.
     */
    private fun handleIntent(intent: Intent) {
        val type: Int = intent.getIntExtra("type", 0)
        val deepLinkPath: String? = intent.getStringExtra("deep_link")

        var navDirections: NavDirections? = null

        // The host is tested before the last segment, so a URI with any host never reaches the
        // last-segment branch.
        val subdomain: String = intent.data?.host ?: ""

        val deeplinkParam: String = intent.data?.lastPathSegment ?: ""

        if (!deepLinkPath.isNullOrEmpty()) {
            navigateTo(deepLinkPath)
        } else if (type != 0) {
            // Only the three booking-reminder types open home. Any other type value does nothing,
            // and because the type branch was taken, the later sources are not tried.
            when (BookingType.fromValue(type)) {
                BookingType.BOOKING_REMINDER_1_HOUR,
                BookingType.BOOKING_REMINDER_CHECKIN,
                BookingType.BOOKING_REMINDER_24_HOUR -> navDirections =
                    SplashNavDirections.toHome()
                else -> {}
            }
        } else if (subdomain.isNotEmpty()) {
            navigateTo(subdomain)
        } else if (deeplinkParam.isNotEmpty()) {
            navigateTo(deeplinkParam)
        }

        // This route bypasses navigateTo, so the login check is repeated here.
        if (navDirections != null && authService.isLoggedIn())
            navController.navigate(navDirections)
    }

    fun onDeepLinkPath(path: String?) {
        if (path.isNullOrEmpty()) return

        logDebug(logTag, "deepLinkPath $path")

        navigateTo(stripScheme(path))
    }

    fun onIntent(intent: Intent?) {
        intent?.let { handleIntent(it) }
    }

    // Navigates to the part of the url after its last slash
    fun handleLastSegment(url: String) {
        // For example, "x/y/shop" gives "/shop" and then "shop". A url with no slash returns here.
        val lastSegment = url.lastIndexOf("/").takeIf { it != -1 }?.let { url.substring(it) }
            ?.replace("/", "")
            ?: return

        logDebug(logTag, "lastSegment $lastSegment")

        // A trailing slash leaves an empty segment, which is ignored.
        if (lastSegment.isNotEmpty()) {
            navigateTo(lastSegment)
        }
    }

    /**
     * With no data URI both fields are null. When the URI exists but lacks "success", that field
     * defaults to false.
     */
    fun parseLogbookParams(intent: Intent) = LogbookDeeplinkParams(
        success = intent.data?.getBooleanQueryParameter("success", false),
        error = intent.data?.getQueryParameter("error")
    )

    /**
     * A missing accessToken becomes an empty string rather than null.
     */
    fun parseXpassParams(intent: Intent) = XpassDeepLinkParams(
        accessToken = intent.data?.getQueryParameter("accessToken").orEmpty(),
    )

    fun isLogbookResult(intent: Intent): Boolean {
        val url = intent.dataString
        // Substring match anywhere in the full URI string, including query text.
        return !url.isNullOrEmpty() && url.contains("logbook_result")
    }

    fun isXpassLogin(intent: Intent): Boolean {
        val url = intent.dataString
        return !url.isNullOrEmpty() && url.contains("xpass/login")
    }
}
