/*
 * Rebuilds two optional arguments from a Bundle: a SpotSelectionDto under data and a class id
 * under class_id. Each absent key yields null, which matches the constructor defaults. An empty
 * Bundle therefore gives an object whose two fields are both null.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.booking.entities.SpotSelectionDto
import java.io.Serializable

data class SpotSelectionFragmentArgs(
    val data: SpotSelectionDto? = null,
    val classId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpotSelectionFragmentArgs {
            bundle.classLoader = SpotSelectionFragmentArgs::class.java.classLoader
            val data: SpotSelectionDto?
            if (bundle.containsKey("data")) {
                // The check runs only when data is present. A DTO type that is neither Parcelable
                // nor Serializable throws here instead of being cast.
                if (Parcelable::class.java.isAssignableFrom(SpotSelectionDto::class.java) || Serializable::class.java.isAssignableFrom(
                        SpotSelectionDto::class.java
                    )) {
                    data = bundle["data"] as SpotSelectionDto?
                } else {
                    throw java.lang.UnsupportedOperationException(
                        SpotSelectionDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                data = null
            }

            val classId: String?
            if (bundle.containsKey("class_id")) {
                // A stored null and an absent key both give a null classId, since neither argument
                // is required.
                classId = bundle.getString("class_id")
            } else {
                classId = null
            }

            return SpotSelectionFragmentArgs(data, classId)
        }
    }
}
