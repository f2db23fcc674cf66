/*
 * Reads the required "model" argument for the intro screen from a navigation Bundle. It checks
 * that XpassIntroModel is Parcelable or Serializable. A missing key or a null value is rejected
 * with IllegalArgumentException before the args object is built.
 */
package app.intro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.xpass.models.common.XpassIntroModel
import java.io.Serializable

data class XpassIntroFragmentArgs(
    val model: XpassIntroModel
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): XpassIntroFragmentArgs = parseBundle(bundle)

        private fun parseBundle(bundle: Bundle): XpassIntroFragmentArgs {
            // The class loader is set first so that the bundle can resolve the model's class when
            // the value is read.
            bundle.classLoader = XpassIntroFragmentArgs::class.java.classLoader
            val `model`: XpassIntroModel?
            if (bundle.containsKey("model")) {
                // This check runs on the class itself, so if the model implemented neither
                // interface, every call would throw.
                if (Parcelable::class.java.isAssignableFrom(XpassIntroModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(XpassIntroModel::class.java)) {
                    `model` = bundle.get("model") as XpassIntroModel?
                } else {
                    throw UnsupportedOperationException(XpassIntroModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`model` == null) {
                    throw IllegalArgumentException(
                        "Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return XpassIntroFragmentArgs(
                model = `model`
            )
        }
    }
}
