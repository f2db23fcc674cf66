package welnorio.viewmodel

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The choose-studio screen's navigation argument: the xpass access token it is opened with (key
 * access_token, as AuthScreens.displayXpassWelnoRio puts it), empty when it is opened without one.
 */
data class WelnoRioFragmentArgs(val accessToken: String = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WelnoRioFragmentArgs(bundle.getString("access_token").orEmpty())
    }
}
