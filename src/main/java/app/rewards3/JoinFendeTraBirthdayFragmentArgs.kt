package app.rewards3

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the birthday sheet: the location to opt in at, under the key that
 * JoinFendetraNavDirections.toJoinBirthday writes.
 */
data class JoinFendeTraBirthdayFragmentArgs(val locationId: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JoinFendeTraBirthdayFragmentArgs =
            JoinFendeTraBirthdayFragmentArgs(bundle.getString("locationId"))
    }
}
