/*
 * Holds the navigation arguments for the purchase screen and rebuilds them from a Bundle.
 * package_id and package_title are required: fromBundle checks them in that order and throws
 * IllegalArgumentException when either is absent or null. package_subtitle is optional.
 */
package app.purchase

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseFragmentArgs(
    val packageId: String,
    val packageTitle: String,
    val packageSubtitle: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = PurchaseFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("package_id")) {
                throw IllegalArgumentException("Required argument \"package_id\" is missing and does not have an android:defaultValue")
            } else {
                val packageId = bundle.getString("package_id")
                    ?: throw IllegalArgumentException("Argument \"package_id\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("package_title")) {
                    throw IllegalArgumentException("Required argument \"package_title\" is missing and does not have an android:defaultValue")
                } else {
                    val packageTitle = bundle.getString("package_title")
                        ?: throw IllegalArgumentException("Argument \"package_title\" is marked as non-null but was passed a null value.")
                    // An absent key and a key holding null both give null, and neither raises an
                    // error.
                    val packageSubtitle =
                        if (bundle.containsKey("package_subtitle")) bundle.getString("package_subtitle") else null

                    return PurchaseFragmentArgs(packageId, packageTitle, packageSubtitle)
                }
            }
        }
    }
}
