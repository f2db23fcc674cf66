package app.actions

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The new-features sheet's arguments, as the booking graph's displayNewFeatureDialog directions
 * put them: the title, the message and the length the message is cut to (0: not cut).
 */
data class NewFeaturesTutorialArgs(
    val label: String,
    val description: String,
    val trimLength: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewFeaturesTutorialArgs = NewFeaturesTutorialArgs(
            bundle.getString("title") ?: "",
            bundle.getString("message") ?: "",
            bundle.getInt("trim_length")
        )
    }
}
