/*
 * Holds one optional NavigationParams navigation argument. fromBundle rebuilds it from a Bundle's
 * "nav_params" key, and equality and hashing rest on that value alone.
 */
package app.model

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.auth.NavigationParams
import java.io.Serializable

data class EmailCheckFragmentArgs(
        val navParams: NavigationParams? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCheckFragmentArgs) return false

        if (navParams != other.navParams) return false
        return true
    }

    override fun hashCode(): Int {
        // A null navParams hashes to 0, which matches equals, where two nulls are equal.
        return navParams?.hashCode() ?: 0
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailCheckFragmentArgs {
            // Set before reading so the bundle can unmarshal app-defined Parcelable or
            // Serializable values.
            bundle.classLoader = EmailCheckFragmentArgs::class.java.classLoader
            val __navParams : NavigationParams?
            if (bundle.containsKey("nav_params")) {
                // Checks the class, not the stored value. If NavigationParams is neither kind, the
                // call throws.
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    __navParams = bundle.get("nav_params") as NavigationParams?
                } else {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null, the same as the constructor default.
                __navParams = null
            }
            return EmailCheckFragmentArgs(__navParams)
        }
    }
}
