/*
 * Navigation arguments for the invite contacts settings screen, parsed from a Bundle by a private
 * object that reads a single optional SMS body string.
 */
package app.invite

import android.os.Bundle
import androidx.navigation.NavArgs

data class InviteContactsSettingsFragmentArgs(
    val smsBodyMessage: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = InviteContactsSettingsFragmentArgsParser.parse(bundle)
    }
}

private object InviteContactsSettingsFragmentArgsParser {
    private const val SMS_BODY_MESSAGE_KEY = "sms_body_message"


    fun parse(bundle: Bundle): InviteContactsSettingsFragmentArgs {
        // Setting the loader first lets the bundle unparcel with this class's classes.
        bundle.classLoader = InviteContactsSettingsFragmentArgs::class.java.classLoader

        return InviteContactsSettingsFragmentArgs(
            smsBodyMessage = if (bundle.containsKey(SMS_BODY_MESSAGE_KEY)) {
                bundle.getString(SMS_BODY_MESSAGE_KEY)
            } else {
                // An absent key leaves the message null.
                null
            }
        )
    }
}
