/*
 * Rebuilds four navigation arguments from a Bundle. instructorId and studioId are required and
 * must be non-null, while selectedDate and selectedTab are optional. Required keys are read first,
 * and the first missing or null one throws IllegalArgumentException. The constructor has no
 * defaults, so fromBundle supplies the fallbacks for the optional values.
 */
package app.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class InstructorDetailFragmentArgs(
    val instructorId: String,
    val studioId: String,
    val selectedDate: String?,
    val selectedTab: Int

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstructorDetailFragmentArgs {
            bundle.classLoader = InstructorDetailFragmentArgs::class.java.classLoader

            val instructorId: String?
            if (bundle.containsKey("instructorId")) {
                instructorId = bundle.getString("instructorId")
                if (instructorId == null) {
                    throw IllegalArgumentException("Argument \"instructorId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instructorId\" is missing and does not have an android:defaultValue")
            }

            val studioId: String?
            if (bundle.containsKey("studioId")) {
                studioId = bundle.getString("studioId")
                if (studioId == null) {
                    throw IllegalArgumentException("Argument \"studioId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"studioId\" is missing and does not have an android:defaultValue")
            }
            val selectedDate: String?
            if (bundle.containsKey("selectedDate")) {
                // A stored null is kept, so an absent key and a null value both end as a null
                // selectedDate.
                selectedDate = bundle.getString("selectedDate")
            } else {
                selectedDate = null
            }

            val selectedTab: Int
            if (bundle.containsKey("selectedTab")) {
                // getInt returns 0 when the stored value is not an Int. That differs from the -1
                // used when the key is absent.
                selectedTab = bundle.getInt("selectedTab")
            } else {
                // -1 lets a caller tell an absent key apart from an explicitly passed tab 0.
                selectedTab = -1
            }

            return InstructorDetailFragmentArgs(instructorId, studioId, selectedDate, selectedTab)
        }
    }
}
