/*
 * Builds navigation requests to the home screen. buildAction wraps five values in a private
 * DisplayHomeAction, and its arguments getter writes them under the same keys that
 * HomeFragmentArgs.fromBundle reads, targeting R.id.displayHome. defaultAction returns an action
 * with no arguments, aimed at R.id.action_to_menu. equals and hashCode cover all five fields, so
 * two actions with the same values compare equal.
 */
package com.cyvator.indigo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.R
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import java.io.Serializable

public class DisplayHomeDirections {
    private class DisplayHomeAction(
        private val openGoTab: Boolean = false,
        private val milestoneData: MilestoneUnlockedDto? = null,
        private val openChallenges: Boolean = false,
        private val isPromoCards: Boolean = false,
        private val openReferralFriend: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.displayHome

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so changing one returned bundle does not
                // affect later reads.
                val result: Bundle = Bundle()
                result.putBoolean("openGoTab", this.openGoTab)
                // The value is stored as Parcelable when the type allows it, otherwise as
                // Serializable. A null milestoneData is still written under the key, and
                // fromBundle turns it back into null.
                if (Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    result.putParcelable("milestoneData", this.milestoneData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    result.putSerializable("milestoneData", this.milestoneData as Serializable?)
                }

                result.putBoolean("openChallenges", this.openChallenges)
                result.putBoolean("isPromoCards", this.isPromoCards)
                result.putBoolean("openReferralFriend", this.openReferralFriend)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is DisplayHomeAction) {
                return false
            } else {
                // Fields are compared in declaration order, and milestoneData uses its own equals,
                // so DTOs with equal content count as the same action.
                if (this.openGoTab != other.openGoTab) {
                    return false
                } else if (this.milestoneData != other.milestoneData) {
                    return false
                } else if (this.openChallenges != other.openChallenges) {
                    return false
                } else if (this.isPromoCards != other.isPromoCards) {
                    return false
                } else {
                    return this.openReferralFriend == other.openReferralFriend
                }
            }
        }

        override fun hashCode(): Int {
            // Each step multiplies the running hash by 31 and adds the next field, and a null
            // milestoneData adds 0. This matches equals, so equal actions always hash alike.
            return (((this.openGoTab.hashCode() * 31 + (if (this.milestoneData != null) this.milestoneData
                .hashCode()
            else 0)) * 31 + this.openChallenges.hashCode()) * 31 + this.isPromoCards.hashCode()) * 31 + this.openReferralFriend.hashCode()
        }

        override fun toString(): String {
            return "DisplayHome(openGoTab=$openGoTab, milestoneData=$milestoneData, openChallenges=$openChallenges, isPromoCards=$isPromoCards, openReferralFriend=$openReferralFriend)"
        }
    }

    companion object {
        /**
         * No bundle is attached, so the destination falls back to its own argument defaults.
         */
        public fun defaultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_menu)
        }

        /**
         * Calling this with no arguments gives all flags false and a null milestone, the same
         * values as HomeFragmentArgs().
         */
        public fun buildAction(
            openGoTab: Boolean = false,
            milestoneData: MilestoneUnlockedDto? = null,
            openChallenges: Boolean = false,
            isPromoCards: Boolean = false,
            openReferralFriend: Boolean = false
        ): NavDirections {
            return DisplayHomeAction(openGoTab, milestoneData, openChallenges, isPromoCards, openReferralFriend)
        }
    }
}
