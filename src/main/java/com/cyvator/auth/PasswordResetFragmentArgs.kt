/*
 * Rebuilds the password reset screen's two required arguments, user_email and studio, from a
 * Bundle. These are the keys that displayPasswordReset writes. fromBundle throws
 * IllegalArgumentException if either key is missing or holds null, because neither argument has a
 * default.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import com.cyvator.core.studio.StudioDto
import androidx.navigation.NavArgs
import java.io.Serializable

public data class PasswordResetFragmentArgs(
  public val userEmail: String,
  public val studio: StudioDto,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
      // Setting this class loader lets the bundle unmarshal app-defined Parcelable values such as
      // StudioDto.
      bundle.setClassLoader(PasswordResetFragmentArgs::class.java.classLoader)
      val __userEmail : String?
      if (bundle.containsKey("user_email")) {
        __userEmail = bundle.getString("user_email")
        if (__userEmail == null) {
          throw IllegalArgumentException("Argument \"user_email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user_email\" is missing and does not have an android:defaultValue")
      }
      val __studio : StudioDto?
      if (bundle.containsKey("studio")) {
        // Either serialization interface is accepted. bundle.get returns the stored object, and
        // the cast fails with ClassCastException if the key holds some other type.
        if (Parcelable::class.java.isAssignableFrom(StudioDto::class.java) ||
            Serializable::class.java.isAssignableFrom(StudioDto::class.java)) {
          __studio = bundle.get("studio") as StudioDto?
        } else {
          throw UnsupportedOperationException(StudioDto::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__studio == null) {
          throw IllegalArgumentException("Argument \"studio\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"studio\" is missing and does not have an android:defaultValue")
      }
      // This point is reached only after both values have passed the null checks, so they can be
      // passed as non-null.
      return PasswordResetFragmentArgs(__userEmail, __studio)
    }
  }
}
