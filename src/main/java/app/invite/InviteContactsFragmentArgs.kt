/*
 * Navigation arguments for the invite contacts screen, built from a Bundle by a private parser
 * that reads one optional SMS body string.
 */
package app.invite

import android.os.Bundle
import androidx.navigation.NavArgs

data class InviteContactsFragmentArgs (
    val smsBodyMessage: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = InviteContactsFragmentArgsParser.parse(bundle)
    }
}

private object InviteContactsFragmentArgsParser {
    private const val SMS_BODY_MESSAGE_KEY = "sms_body_message"


    fun parse(bundle: Bundle): InviteContactsFragmentArgs {
        // The class loader is set before any read so the bundle unparcels its values with this
        // module's classes.
        bundle.classLoader = InviteContactsFragmentArgs::class.java.classLoader

        return InviteContactsFragmentArgs(
            smsBodyMessage = if (bundle.containsKey(SMS_BODY_MESSAGE_KEY)) {
                bundle.getString(SMS_BODY_MESSAGE_KEY)
            } else {
                // A missing key gives null, matching the constructor default.
                null
            }
        )
    }
}
