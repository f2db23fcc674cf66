/*
 * Packs an optional SMS body into navigation directions for the invite-contacts destination;
 * callers reach the private directions class only through the companion factory.
 */
package com.cyvator.referral

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R

class InviteContactsArgs {

    private data class SmsInviteArgs(private val smsBodyMessage: String? = null) :
        NavDirections {

        override val actionId: Int = R.id.displayInviteContactsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null message is still put under this key, as a null string.
                result.putString("sms_body_message", smsBodyMessage)
                return result
            }

        override fun toString(): String =
            "DisplayInviteContactsFragment(smsBodyMessage=$smsBodyMessage)"

    }

    companion object {

        fun create(smsBodyMessage: String?): NavDirections = SmsInviteArgs(smsBodyMessage)

    }
}
