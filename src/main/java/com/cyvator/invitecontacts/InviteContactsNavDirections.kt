/*
 * Builds the two navigation directions that leave the invite screen, one to the contact list and
 * one to the settings screen. Each carries the SMS body under the key sms_body_message. The outer
 * class cannot be created and both direction classes are private, so callers only ever hold the
 * NavDirections the factory returns. Each class has a fixed action id, so equality and hashing
 * compare the message alone.
 */
package com.cyvator.invitecontacts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R

class InviteContactsNavDirections private constructor() {

    companion object Factory {
        fun displayInviteContactListFragment(smsBodyMessage: String?): NavDirections =
            DisplayInviteContactListFragmentArgs(
                smsBodyMessage
            )

        fun displayInviteContactSettingsFragment(smsBodyMessage: String?): NavDirections =
            DisplayInviteContactSettingsFragmentArgs(
                smsBodyMessage
            )
    }

    private class DisplayInviteContactListFragmentArgs(
        private val smsBodyMessage: String? = null
    ) :
        NavDirections {
        override val actionId: Int = R.id.action_inviteContactsFragment_to_inviteContactsListFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // A fresh Bundle is built on every read, so a caller that changes one does not
                // alter the direction; a null message is stored as a null value under the key.
                putString("sms_body_message", smsBodyMessage)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check means a list direction never equals a settings direction, even when
            // both carry the same message.
            if (other !is DisplayInviteContactListFragmentArgs) return false

            if (smsBodyMessage != other.smsBodyMessage) return false

            return true
        }

        /**
         * Kotlin's hashCode on a nullable receiver returns 0 for null, so a direction without a
         * message hashes to 0 instead of throwing.
         */
        override fun hashCode(): Int = smsBodyMessage.hashCode()

        override fun toString() = "DisplayInviteContactListFragment(smsBodyMessage=$smsBodyMessage)"
    }

    private class DisplayInviteContactSettingsFragmentArgs(
        private val smsBodyMessage: String? = null
    ) : NavDirections {
        /**
         * Uses the same key and equality rules as the list direction; only the action id and the
         * class differ.
         */
        override val actionId: Int = R.id.action_inviteContactsFragment_to_inviteContactsSettingsFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("sms_body_message", smsBodyMessage)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisplayInviteContactSettingsFragmentArgs) return false

            if (smsBodyMessage != other.smsBodyMessage) return false

            return true
        }

        override fun hashCode(): Int = smsBodyMessage.hashCode()

        override fun toString() =
            "DisplayInviteContactSettingsFragment(smsBodyMessage=$smsBodyMessage)"
    }
}
