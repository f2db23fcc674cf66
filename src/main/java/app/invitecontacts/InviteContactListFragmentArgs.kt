/*
 * Rebuilds the invite list's navigation arguments from a Bundle, reading only an optional SMS
 * body.
 */
package app.invitecontacts

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the InviteContactListFragment.
 * 
 * @property smsBodyMessage The SMS body message
 */
data class InviteContactListFragmentArgs(
  val smsBodyMessage: String? = null
) : NavArgs {
  
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InviteContactListFragmentArgs {
      bundle.classLoader = InviteContactListFragmentArgs::class.java.classLoader
      
      // A missing key yields null, the same as the constructor default, so an empty Bundle gives
      // InviteContactListFragmentArgs(null).
      val smsBody = if (bundle.containsKey("sms_body_message")) {
        bundle.getString("sms_body_message")
      } else null
      
      return InviteContactListFragmentArgs(smsBodyMessage = smsBody)
    }
  }
}
