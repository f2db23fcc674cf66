/*
 * Rebuilds the packages screen's arguments from a Bundle, falling back to the constructor defaults
 * for any key that is absent.
 */
package com.cyvator.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.purchase.entities.PackagesScreenParams
import java.io.Serializable

data class PackagesFragmentArgs(
    val packagesParams: PackagesScreenParams? = null,
    val onAfterBookingAction: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PackagesFragmentArgs {
            // Setting this class's class loader lets the Bundle unmarshal the stored
            // PackagesScreenParams object when it is read below.
            bundle.setClassLoader(PackagesFragmentArgs::class.java.classLoader)
            var _arg: PackagesScreenParams? = null
            if (bundle.containsKey("packages_params")) {
                // The check looks only at the declared class, so it gives the same result on every
                // call. It throws only when the key is present and the class is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(PackagesScreenParams::class.java)
                    || Serializable::class.java.isAssignableFrom(PackagesScreenParams::class.java)
                ) {
                    // type can be read from a Bundle
                } else {
                    throw UnsupportedOperationException(
                        PackagesScreenParams::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                _arg = bundle.get("packages_params") as PackagesScreenParams?
            }
            val onAfterBookingAction: Int
            if (bundle.containsKey("onAfterBookingAction")) {
                onAfterBookingAction = bundle.getInt("onAfterBookingAction")
            } else {
                onAfterBookingAction = 0
            }
            // For a bundle holding only onAfterBookingAction = 3 this returns
            // PackagesFragmentArgs(null, 3), and an empty bundle gives (null, 0).
            return PackagesFragmentArgs(_arg, onAfterBookingAction)
        }
    }
}
