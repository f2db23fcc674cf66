/*
 * Holds a required email string, a required StudioDto and an optional NavigationParams. fromBundle
 * reads nav_params, then user_email, then studio, and throws at the first required key that is
 * missing or null. So a bundle lacking both email and studio reports the email.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto
import java.io.Serializable

data class LoginFragmentArgs(
        val userEmail: String,
        val studio: StudioDto,
        val navParams: NavigationParams?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFragmentArgs) return false

        if (userEmail != other.userEmail) return false
        if (studio != other.studio) return false
        if (navParams != other.navParams) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the three fields in declaration order. With navParams
        // null it is 961*hash(email) + 31*hash(studio), wrapping on Int overflow.
        var result = userEmail.hashCode()
        result = 31 * result + studio.hashCode()
        result = 31 * result + (navParams?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Set before any get so parcelable values unmarshal with the app's class loader.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __navParams : NavigationParams?
            if (bundle.containsKey("nav_params")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    __navParams = bundle.get("nav_params") as NavigationParams?
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __navParams = null
            }
            // Absence and a null value are separate errors, and both raise
            // IllegalArgumentException.
            if (!bundle.containsKey("user_email")) {
                throw IllegalArgumentException("Required argument \"user_email\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null for a non-String value under this key, so that case hits
            // the null check below too.
            val __userEmail : String?
            __userEmail = bundle.getString("user_email")
            if (__userEmail == null) {
                throw IllegalArgumentException("Argument \"user_email\" is marked as non-null but was passed a null value.")
            }
            val __studio : StudioDto?
            if (!bundle.containsKey("studio")) {
                throw IllegalArgumentException("Required argument \"studio\" is missing and does not have an android:defaultValue")
            }
            // Checks the class, not the value. A stored value of another type fails the cast with
            // ClassCastException.
            if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ||
                    Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
                __studio = bundle.get("studio") as StudioDto?
                if (__studio == null) {
                    throw IllegalArgumentException("Argument \"studio\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(StudioDto::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Argument order matches the constructor: email, studio, nav params.
            return LoginFragmentArgs(__userEmail, __studio, __navParams)
        }
    }
}
