/*
 * Holds the required studioId navigation argument and rebuilds it from a Bundle through
 * fromBundle, which reads the value under the STUDIO_ID key. A missing key and a null value each
 * throw IllegalArgumentException with its own message, so a caller can tell the two failures
 * apart.
 */
package app.challenge

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChallengeCenterFragmentArgs(
    val studioId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChallengeCenterFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = ChallengeCenterFragmentArgs::class.java.classLoader
            if (!bundle.containsKey(STUDIO_ID)) {
                throw IllegalArgumentException("Required argument \"studioId\" is missing and does not have an android:defaultValue")
            }
            return ChallengeCenterFragmentArgs(
                studioId = bundle.getString(STUDIO_ID)
                    ?: throw IllegalArgumentException("Argument \"studioId\" is marked as non-null but was passed a null value.")
            )
        }
        const val STUDIO_ID = "studioId"
    }
}
