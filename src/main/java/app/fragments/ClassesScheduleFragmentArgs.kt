/*
 * Rebuilds an optional LocalDate from a Bundle. An absent selected_date key yields null, the same
 * as the constructor default, so an empty Bundle is valid input.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

data class ClassesScheduleFragmentArgs(
    val selectedDate: LocalDate? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassesScheduleFragmentArgs {
            bundle.classLoader = ClassesScheduleFragmentArgs::class.java.classLoader
            val selectedDate: LocalDate?
            if (bundle.containsKey("selected_date")) {
                // This runs only when the key is present. The class is checked for Parcelable or
                // Serializable before the cast.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(
                        LocalDate::class.java
                    )) {
                    // Unlike required arguments, a stored null is accepted here and passes through
                    // as null.
                    selectedDate = bundle["selected_date"] as LocalDate?
                } else {
                    throw java.lang.UnsupportedOperationException(
                        LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                selectedDate = null
            }

            return ClassesScheduleFragmentArgs(selectedDate)
        }
    }
}
