package app.rewards3

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.core.studio.StudioDto

/**
 * Arguments of the verify-email sheet: the studio picked to join from, under the key that
 * FendetraNavDirections.toVerifyEmail writes; none when it was opened without one.
 */
data class JoinFendeTraVerifyEmailFragmentArgs(val studio: StudioDto?) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): JoinFendeTraVerifyEmailFragmentArgs {
            bundle.classLoader = StudioDto::class.java.classLoader
            return JoinFendeTraVerifyEmailFragmentArgs(bundle.getParcelable("selectedStudio"))
        }
    }
}
