package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the class points alert, under the keys that DisplayAlertFactory writes.
 */
data class FendeTraAlertArgs(
    val title: String?,
    val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FendeTraAlertArgs =
            FendeTraAlertArgs(bundle.getString("title"), bundle.getString("message"))
    }
}
