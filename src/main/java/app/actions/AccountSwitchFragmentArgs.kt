/*
 * Holds the single studio name passed to the account-switch screen and rebuilds it from a
 * navigation Bundle, rejecting a missing or null value.
 */
package app.actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountSwitchFragmentArgs(
    val studioName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountSwitchFragmentArgs {
            bundle.classLoader = AccountSwitchFragmentArgs::class.java.classLoader
            // An absent key and a key mapped to null fail with different messages, so both checks
            // are needed.
            if (!bundle.containsKey("studio_name")) {
                throw IllegalArgumentException("Required argument \"studio_name\" is missing and does not have an android:defaultValue")
            }
            val studioName : String?
            studioName = bundle.getString("studio_name")
            if (studioName == null) {
                throw IllegalArgumentException("Argument \"studio_name\" is marked as non-null but was passed a null value.")
            }
            return AccountSwitchFragmentArgs(studioName)
        }
    }
}
