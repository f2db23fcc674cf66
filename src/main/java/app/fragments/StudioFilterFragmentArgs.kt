/*
 * Rebuilds one optional LatLng stored under the data key from a Bundle. When the key is absent the
 * result is null, matching the constructor default.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.entities.LatLng
import java.io.Serializable

data class StudioFilterFragmentArgs(
    val data: LatLng? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StudioFilterFragmentArgs {
            // Set first so the app's LatLng class can be found when the Bundle unparcels it.
            bundle.classLoader = StudioFilterFragmentArgs::class.java.classLoader
            val data: LatLng?
            if (bundle.containsKey("data")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) || Serializable::class.java.isAssignableFrom(
                        LatLng::class.java
                    )) {
                    // A present key holding null passes through as null. A value of another type
                    // fails the cast with ClassCastException.
                    data = bundle["data"] as LatLng?
                } else {
                    throw java.lang.UnsupportedOperationException(
                        LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                data = null
            }

            return StudioFilterFragmentArgs(data)
        }
    }
}
