/*
 * Holds the single required studio argument for the download screen and rebuilds it from a
 * navigation Bundle. Equality, hashing and the text form depend only on the studio, so two
 * instances with equal studios are interchangeable.
 */
package app.download

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

class IndigoAppDownloadFragmentArgs(

    val studio: StudioDto
) : NavArgs {

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is app.download.IndigoAppDownloadFragmentArgs) return false
        if (studio != other.studio) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = studio.hashCode()
        return result
    }

    override fun toString(): String {
        return "IndigoAppDownloadFragmentArgs(studio=" + studio +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.download.IndigoAppDownloadFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading, so the stored
            // studio object can be unmarshalled when get is called.
            bundle.classLoader = app.download.IndigoAppDownloadFragmentArgs::class.java.classLoader
            val __studio : StudioDto?
            if (bundle.containsKey("studio")) {
                // The check is on the StudioDto type, not on the stored value: if the type is
                // neither Parcelable nor Serializable, reading fails with
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) || Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                    __studio = bundle.get("studio") as StudioDto?
                } else {
                    throw UnsupportedOperationException(StudioDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected just like a missing key, so the
                // returned args always carry a non-null studio.
                if (__studio == null) {
                    throw IllegalArgumentException("Argument \"studio\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"studio\" is missing and does not have an android:defaultValue")
            }
            return app.download.IndigoAppDownloadFragmentArgs(__studio)
        }
    }
}
