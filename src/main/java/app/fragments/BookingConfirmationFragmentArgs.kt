/*
 * Rebuilds the two required navigation arguments of this class from a Bundle. fromBundle reads
 * booking_request_params first and referring_screen second, and throws on the first one that is
 * missing or null. A caller therefore gets either a complete object or an exception, never partial
 * defaults.
 */
package app.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.booking.wrappers.BookingRequestParams
import java.io.Serializable

data class BookingConfirmationFragmentArgs(
    val bookingRequestParams: BookingRequestParams,
    val referringScreen: String

) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingConfirmationFragmentArgs {
            // Set before any read so the Bundle can load the app's own classes when it unparcels
            // them; without it, reading a custom Parcelable can fail to find the class.
            bundle.classLoader = BookingConfirmationFragmentArgs::class.java.classLoader
            val bookingRequestParams: BookingRequestParams?
            if (bundle.containsKey("booking_request_params")) {
                // The check runs on the class at runtime, so a type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException instead of attempting the
                // cast.
                if (Parcelable::class.java.isAssignableFrom(BookingRequestParams::class.java) || Serializable::class.java.isAssignableFrom(
                        BookingRequestParams::class.java
                    )) {
                    // The nullable cast turns a stored null into null, which is rejected just
                    // below. A value of another type throws ClassCastException.
                    bookingRequestParams =
                        bundle["booking_request_params"] as BookingRequestParams?
                    if (bookingRequestParams == null) {
                        throw IllegalArgumentException("Argument \"booking_request_params\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw java.lang.UnsupportedOperationException(
                        BookingRequestParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // For example, a Bundle that holds only referring_screen fails here before that
                // key is ever read.
                throw IllegalArgumentException("Required argument \"booking_request_params\" is missing and does not have an android:defaultValue")
            }
            val referringScreen: String?
            if (bundle.containsKey("referring_screen")) {
                // getString returns null for a stored null and also for a value that is not a
                // String, so either case ends in the exception below.
                referringScreen = bundle.getString("referring_screen")
                if (referringScreen == null) {
                    throw IllegalArgumentException("Argument \"referring_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referring_screen\" is missing and does not have an android:defaultValue")
            }

            return BookingConfirmationFragmentArgs(bookingRequestParams, referringScreen)
        }
    }
}
