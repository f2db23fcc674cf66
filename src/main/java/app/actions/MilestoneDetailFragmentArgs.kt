/*
 * Carries a milestone, a timestamp, a brand and an auto-trigger flag to the milestone detail
 * screen, and fromBundle rebuilds them from navigation arguments. Required keys are checked in the
 * order milestoneType, date, brand, and the first missing or null one throws
 * IllegalArgumentException; isAutoTriggered is optional.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.home.entities.Milestone
import java.io.Serializable

data class MilestoneDetailFragmentArgs(
    val milestoneType: Milestone,
    val date: Long,
    val brand: String,
    val isAutoTriggered: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MilestoneDetailFragmentArgs {
            // Sets the class loader so the Milestone value stored in the bundle can be restored.
            bundle.classLoader = MilestoneDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("milestoneType")) {
                throw IllegalArgumentException("Required argument \"milestoneType\" is missing and does not have an android:defaultValue")
            }
            // Checked by reflection on the class, not the value; enum types pass because Java
            // enums are Serializable.
            if (!Parcelable::class.java.isAssignableFrom(Milestone::class.java) &&
                !Serializable::class.java.isAssignableFrom(Milestone::class.java)
            ) {
                throw UnsupportedOperationException(
                    Milestone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A value of another type under this key throws ClassCastException here rather than
            // the null message below.
            val milestoneType = bundle["milestoneType"] as Milestone?
            if (milestoneType == null) {
                throw IllegalArgumentException("Argument \"milestoneType\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            // containsKey only proves the key exists; a non-long value under it reads as 0.
            val date = bundle.getLong("date")
            val brand: String?
            if (!bundle.containsKey("brand")) {
                throw IllegalArgumentException("Required argument \"brand\" is missing and does not have an android:defaultValue")
            }
            brand = bundle.getString("brand")
            if (brand == null) {
                throw IllegalArgumentException("Argument \"brand\" is marked as non-null but was passed a null value.")
            }
            // Defaults to false when absent, matching the constructor default.
            val isAutoTriggered = if (bundle.containsKey("isAutoTriggered")) {
                bundle.getBoolean("isAutoTriggered")
            } else {
                false
            }
            return MilestoneDetailFragmentArgs(milestoneType, date, brand, isAutoTriggered)
        }
    }
}
