/*
 * Rebuilds the navigation arguments for the class detail screen from a Bundle, reading one
 * required key and two optional keys that have defaults.
 */
package app.classdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.classes.entities.ClassDetailDto
import java.io.Serializable

data class ClassDetailFragmentArgs(
    val classDetails: ClassDetailDto?,
    val scheduleId: String?,
    val shouldOpenSpotSelection: Boolean
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs {
            // Setting the class loader lets the bundle restore ClassDetailDto, which is read as a
            // Parcelable or Serializable value.
            bundle.classLoader = ClassDetailFragmentArgs::class.java.classLoader
            val classDetails: ClassDetailDto? = when {
                // The classDetails key must exist, though its value may be null. A missing key
                // throws IllegalArgumentException, and a DTO type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException.
                bundle.containsKey("classDetails") -> when {
                    Parcelable::class.java.isAssignableFrom(ClassDetailDto::class.java) || Serializable::class.java.isAssignableFrom(ClassDetailDto::class.java) -> bundle.get("classDetails") as ClassDetailDto?
                    else -> throw UnsupportedOperationException(ClassDetailDto::class.java.name + " must implement Parcelable or Serializable or must "
                            + "be an Enum.")
                }
                else -> throw IllegalArgumentException("Required argument \"classDetails\" is missing and does not have an android:defaultValue")
            }
            // An absent scheduleId gives null, and an absent shouldOpenSpotSelection gives false.
            return ClassDetailFragmentArgs(
                classDetails = classDetails, scheduleId = when {
                    bundle.containsKey("scheduleId") -> bundle.getString("scheduleId")
                    else -> null
                }, shouldOpenSpotSelection = when {
                    bundle.containsKey("shouldOpenSpotSelection") -> bundle.getBoolean("shouldOpenSpotSelection")
                    else -> false
                })
        }

    }
}
