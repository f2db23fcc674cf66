/*
 * Wraps one StudioSwitchDto passed to the studio-switch screen and rebuilds it from a navigation
 * Bundle, throwing if the key is missing or null.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.booking.entities.StudioSwitchDto
import java.io.Serializable

data class StudioSwitchFragmentArgs(
    val studioArgs: StudioSwitchDto
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StudioSwitchFragmentArgs {
            // The bundle's class loader must be this app's so the DTO can be unparceled or
            // deserialized.
            bundle.classLoader = StudioSwitchFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("studio_args")) {
                throw IllegalArgumentException("Required argument \"studio_args\" is missing and does not have an android:defaultValue")
            }
            // A reflection check on the DTO class itself; if the type is neither Parcelable nor
            // Serializable, every call fails the same way.
            if (!Parcelable::class.java.isAssignableFrom(StudioSwitchDto::class.java) &&
                !Serializable::class.java.isAssignableFrom(StudioSwitchDto::class.java)) {
                throw UnsupportedOperationException(
                    StudioSwitchDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val studioArgs = bundle.get("studio_args") as StudioSwitchDto?
            if (studioArgs == null) {
                throw IllegalArgumentException("Argument \"studio_args\" is marked as non-null but was passed a null value.")
            }
            return StudioSwitchFragmentArgs(studioArgs)
        }
    }
}
