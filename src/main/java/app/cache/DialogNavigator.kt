package app.cache

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.res.NavDestinations
import com.cyvator.R

/**
 * Opens the xpass screens and dialogs from a fragment through that fragment's NavController,
 * handing each destination one argument, which the destination reads back with getArgs. It also
 * answers whether the xpass tab that needs a signed-in session is locked: the lock is the xpass
 * session's expiry, which the backend manager sets on logout.
 */
class DialogNavigator private constructor() {

    fun show(fragment: Fragment, destinationId: Int, args: Any? = null) {
        fragment.findNavController().navigate(destinationId, toBundle(args))
    }

    fun navigateWithArgs(fragment: Fragment, destinationId: Int, args: Any?) = show(fragment, destinationId, args)

    /** Opens the destination with its argument; with no destination, leaves as close does. */
    fun navigate(fragment: Fragment, destinationId: Int?, args: Any? = null) {
        if (destinationId == null) close(fragment) else show(fragment, destinationId, args)
    }

    /** Takes the member from the screen to the registration. */
    fun register(fragment: Fragment) {
        fragment.findNavController().navigate(NavDestinations.signUp())
    }

    /** The first of the ids that the activity's navigation can go to from where it is, or null. */
    fun pickAction(activity: FragmentActivity, ids: List<Int>): Int? {
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        return ids.firstOrNull { navController.currentDestination?.getAction(it) != null || navController.graph.findNode(it) != null }
    }

    /** The destination under the one shown, the one that leaving returns to; null when none. */
    fun resolveId(activity: FragmentActivity): Int? =
        Navigation.findNavController(activity, R.id.nav_host_fragment).previousBackStackEntry?.destination?.id

    fun showDialog(fragment: Fragment, destinationId: Int, args: Any? = null) = show(fragment, destinationId, args)

    /** Leaves the screen (or dialog), back to the one under it. */
    fun close(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    fun goBack(fragment: Fragment) = close(fragment)

    fun popBack(fragment: Fragment) = close(fragment)

    fun back(fragment: Fragment) = close(fragment)

    fun dismiss(fragment: Fragment) = close(fragment)

    /** Screens hold no registration here (each navigates through its own controller): nothing to drop. */
    fun unregister(fragment: Fragment) = Unit

    /** The argument the screen was opened with, or null when it was opened without one. */
    @Suppress("DEPRECATION")
    fun getArgs(fragment: Fragment): Any? = fragment.arguments?.get(ARGS_KEY)

    fun getPayload(fragment: Fragment) = getArgs(fragment)

    /** The xpass session: whether the member is signed in to the pass. */
    fun getSession() = SessionHandler.instance

    /** The navigator keeps no profile of its own: a screen that needs one fetches it. */
    fun hasCachedProfile() = false

    fun isTabLocked(): Boolean = SessionHandler.instance.isSessionExpired()

    fun setEnabled(locked: Boolean) {
        SessionHandler.instance.setSessionExpired(locked)
    }

    private fun toBundle(args: Any?): Bundle? = args?.let { bundleOf(ARGS_KEY to it) }

    companion object {
        private const val ARGS_KEY = "args"

        @get:JvmName("instanceField")
        val instance = DialogNavigator()

        fun getInstance() = instance

        fun get() = instance

        fun current() = instance

        fun instance() = instance
    }
}
