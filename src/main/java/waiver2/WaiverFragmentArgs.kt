/*
 * Rebuilds the navigation argument holding a single XpassWelnoRioModel from a Bundle. It throws an
 * exception when the value is missing, null or of a type a Bundle cannot hold. Equality and
 * hashing depend only on that model.
 */
package waiver2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.xpass.models.common.XpassWelnoRioModel
import java.io.Serializable

class WaiverFragmentArgs(
    private val model: XpassWelnoRioModel
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WaiverFragmentArgs {
            // The class loader is set so the Bundle can resolve the app's model class when it
            // reads a parcelled or serialized value.
            bundle.classLoader = WaiverFragmentArgs::class.java.classLoader
            val __model : XpassWelnoRioModel?
            if (bundle.containsKey("model")) {
                // Checks at run time that the model type can be stored in a Bundle; if it cannot,
                // UnsupportedOperationException is thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(XpassWelnoRioModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(XpassWelnoRioModel::class.java)) {
                    // A value of another type stored under "model" fails this cast with
                    // ClassCastException.
                    __model = bundle.get("model") as XpassWelnoRioModel?
                    if (__model == null) {
                        throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(XpassWelnoRioModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return WaiverFragmentArgs(__model)
        }
    }

    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass is never equal.
        if (other == null || other::class != WaiverFragmentArgs::class) return false

        other as WaiverFragmentArgs
        if (model != other.model) return false

        return true
    }

    override public fun hashCode(): Int{
        // Hashes only the model, which keeps hashCode consistent with equals, since equals also
        // compares only the model.
        var result = model.hashCode()
        return result
    }

    override public fun toString(): String{
        return "XpassWaiverFragmentArgs(model=$model)"
    }

}
