/*
 * Typed holder for an optional alert model that fromBundle reads back from a navigation Bundle,
 * with hand-written equality over that one field.
 */
package xpass.alert

import android.os.Bundle
import android.os.Parcelable
import com.cyvator.xpass.models.common.XpassAlertModel
import java.io.Serializable
import androidx.navigation.NavArgs

data class XpassAlertFragmentArgs(
  val xpassAlertModel: XpassAlertModel? = null
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as XpassAlertFragmentArgs
    if (this.xpassAlertModel != other.xpassAlertModel) return false
    return true
  }

  /**
   * hashCode on the nullable model resolves to Kotlin's extension, so a null model hashes to 0.
   */
  public override fun hashCode(): Int = xpassAlertModel.hashCode()

  public override fun toString(): String = "XpassAlertFragmentArgs(xpassAlertModel=$xpassAlertModel)"

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): XpassAlertFragmentArgs {
      bundle.classLoader = XpassAlertFragmentArgs::class.java.classLoader
      val __xpassAlertModel : XpassAlertModel?
      if (bundle.containsKey("xpass_alert_model")) {
        // The type check is on the declared class, so it throws UnsupportedOperationException only
        // if XpassAlertModel implements neither interface, whatever the bundle holds.
        if (Parcelable::class.java.isAssignableFrom(XpassAlertModel::class.java) ||
            Serializable::class.java.isAssignableFrom(XpassAlertModel::class.java)) {
          // The stored value is cast as is. A stored null, like an absent key, gives a null model.
          __xpassAlertModel = bundle.get("xpass_alert_model") as XpassAlertModel?
        } else {
          throw UnsupportedOperationException(XpassAlertModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __xpassAlertModel = null
      }
      return XpassAlertFragmentArgs(__xpassAlertModel)
    }
  }
}
