/*
 * Builds the navigation action for the invite-contacts list screen. createScreen wraps the
 * optional SMS text in a private NavDirections, whose arguments bundle carries it under the
 * "sms_body_message" key.
 */
package com.cyvator.invitecontacts

import android.os.Bundle
import androidx.navigation.NavDirections
import app.res.ResourceIds

class InviteContactsNavigation {

    private data class DisplayInviteContactListFragment(private val smsBodyMessage: String? = null) : NavDirections {
        override val actionId: Int = ResourceIds.displayInviteContactListFragment
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // A null message is still written under the key, so the destination reads null
                    // for it.
                    putString("sms_body_message", smsBodyMessage)
                }
            }
    }

    companion object {
        fun createScreen(smsBodyMessage: String?): NavDirections {
            return DisplayInviteContactListFragment(smsBodyMessage)
        }
    }
}
