package waiver

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.studio.StudioDto

/**
 * Arguments of the health check waiver screen: the studio whose waiver is shown and the member's
 * profile, both required (as displayHealthCheckWaiver puts them).
 */
data class WaiverFragmentArgs(
    val studio: StudioDto,
    val profile: UserProfileDto
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaiverFragmentArgs {
            bundle.classLoader = WaiverFragmentArgs::class.java.classLoader
            val studio = bundle.get("studio") as StudioDto?
                ?: throw IllegalArgumentException("Required argument \"studio\" is missing or null.")
            val profile = bundle.get("profile") as UserProfileDto?
                ?: throw IllegalArgumentException("Required argument \"profile\" is missing or null.")
            return WaiverFragmentArgs(studio, profile)
        }
    }
}
