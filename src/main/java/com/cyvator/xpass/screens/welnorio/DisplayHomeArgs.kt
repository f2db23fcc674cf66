/*
 * Builds the navigation action that opens the home screen with up to five optional arguments. The
 * create factory wraps them in a private NavDirections implementation. That implementation reports
 * a fixed destination id and packs the values into a fresh Bundle under fixed string keys each
 * time its arguments are read. It compares and hashes by value, so two actions built with the same
 * arguments are equal.
 */
package com.cyvator.xpass.screens.welnorio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import java.io.Serializable
import app.res.ResourceIds

/**
 * The private constructor leaves the companion as the only entry point, so callers write
 * RedZoneHomeFragmentDirections.create().
 */
class RedZoneHomeFragmentDirections private constructor() {

    companion object DisplayHomeArgs {

        /**
         * Creates the navigation action to the home screen with its optional arguments.
         */
        fun create(
            openGoTab: Boolean = false,
            milestoneData: MilestoneUnlockedDto? = null,
            openChallenges: Boolean = false,
            isPromoCards: Boolean = false,
            openReferralFriend: Boolean = false
        ): NavDirections = DisplayHome(openGoTab, milestoneData, openChallenges, isPromoCards, openReferralFriend)

        /**
         * Immutable holder whose defaults match those of create, so any argument left out reaches
         * the Bundle as false or null.
         */
        private class DisplayHome(
            private val openGoTab: Boolean = false,
            private val milestoneData: MilestoneUnlockedDto? = null,
            private val openChallenges: Boolean = false,
            private val isPromoCards: Boolean = false,
            private val openReferralFriend: Boolean = false
        ) : NavDirections {
            override val actionId = ResourceIds.displayHome

            // A new Bundle is built on every read, so changes made to a returned Bundle never flow
            // back into this action.
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putBoolean("openGoTab", this.openGoTab)
                    // The milestone is stored as a Parcelable if its type implements Parcelable,
                    // otherwise as a Serializable; if it implements neither, the key is left out.
                    // When a check passes, a null milestone is still written under the key.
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

            // Checks the same five fields that hashCode uses; milestoneData relies on its own
            // equals, so two null milestones match.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DisplayHome) return false
                if (openGoTab != other.openGoTab) return false
                if (milestoneData != other.milestoneData) return false
                if (openChallenges != other.openChallenges) return false
                if (isPromoCards != other.isPromoCards) return false
                if (openReferralFriend != other.openReferralFriend) return false

                return true
            }

            // Combines the fields with multiplier 31, and a null milestone adds 0. With all flags
            // false and no milestone: 1237, then 38347, 1189994, 36891051 and finally 1143623818.
            override fun hashCode(): Int {
                var result = openGoTab.hashCode()
                result = 31 * result + (milestoneData?.hashCode() ?: 0)
                result = 31 * result + openChallenges.hashCode()
                result = 31 * result + isPromoCards.hashCode()
                result = 31 * result + openReferralFriend.hashCode()
                return result
            }

            override fun toString() =
                "DisplayHome(openGoTab=$openGoTab, milestoneData=$milestoneData, openChallenges=$openChallenges, isPromoCards=$isPromoCards, openReferralFriend=$openReferralFriend)"

        }
    }

}
