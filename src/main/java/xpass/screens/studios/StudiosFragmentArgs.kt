package xpass.screens.studios

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The studio map's navigation argument: whether it was opened to pick a studio for the class
 * schedule's filter (absent means false).
 */
data class StudiosFragmentArgs(val isStudioFilterFlow: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StudiosFragmentArgs =
            StudiosFragmentArgs(bundle.getBoolean("isStudioFilterFlow", false))
    }
}
