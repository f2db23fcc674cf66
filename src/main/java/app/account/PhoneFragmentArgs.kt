/*
 * Turns the phone screen's navigation Bundle into a typed value, requiring a non-null model and
 * defaulting referralModeEnabled to false when the key is absent.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyvator.core.referral.phone.PhoneParamsModel

data class PhoneFragmentArgs(
    val model: PhoneParamsModel,
    val referralModeEnabled: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhoneFragmentArgs {
            // The class loader is set first so the bundle can unparcel the app's own
            // PhoneParamsModel type.
            bundle.classLoader = PhoneFragmentArgs::class.java.classLoader
            val model: PhoneParamsModel?
            if (bundle.containsKey("model")) {
                // A missing key, a null value, or a type that is neither Parcelable nor
                // Serializable each ends in an exception instead of a result.
                if (android.os.Parcelable::class.java.isAssignableFrom(PhoneParamsModel::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(PhoneParamsModel::class.java)
                ) {
                    model = bundle.get("model") as PhoneParamsModel?
                    if (model == null) {
                        throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        PhoneParamsModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            // For example, a bundle holding only model yields PhoneFragmentArgs(model, false).
            val referralModeEnabled = if (bundle.containsKey("referralModeEnabled")) {
                bundle.getBoolean("referralModeEnabled")
            } else {
                false
            }
            return PhoneFragmentArgs(model, referralModeEnabled)
        }
    }
}
