/*
 * Builds the navigation directions that lead to the home screen: either a bare action with no
 * arguments, or an action that carries launch flags and an optional milestone payload. Callers
 * only get a NavDirections back from the companion factories, and the private DisplayHome type
 * stays hidden. The navigation component reads actionId and arguments from that object, and the
 * arguments bundle is rebuilt from the immutable fields on each read.
 */
package com.cyvator.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import java.io.Serializable

class HomeNavigation {
    /**
     * Navigate to Home
     */
    private data class DisplayHome(
        val openGoTab: Boolean = false,
        val milestoneData: MilestoneUnlockedDto? = null,
        val openChallenges: Boolean = false,
        val isPromoCards: Boolean = false,
        val openReferralFriend: Boolean = false,
    ) : NavDirections {
        /**
         * The action id is fixed for every instance, so all five values reach the destination only
         * through the arguments bundle.
         */
        override val actionId: Int = ResourceIds.displayHome

        override val arguments: Bundle
            get() {
                // A new Bundle is made on every read of arguments, so callers never share or
                // mutate one instance.
                val bundle = Bundle()
                // These key strings are what the receiving side must look up, so renaming one here
                // means renaming it there too.
                bundle.putBoolean("openGoTab", openGoTab)
                // The DTO goes into the bundle as whichever of the two it implements
                if (Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    bundle.putParcelable("milestoneData", milestoneData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)) {
                    // If the DTO type implements neither interface, no milestoneData key is
                    // written at all, while the three boolean keys below are always present.
                    bundle.putSerializable("milestoneData", milestoneData as Serializable?)
                }
                bundle.putBoolean("openChallenges", openChallenges)
                bundle.putBoolean("isPromoCards", isPromoCards)
                bundle.putBoolean("openReferralFriend", openReferralFriend)
                return bundle
            }
    }

    companion object {
        /**
         * Returns a direction with only an action id and an empty argument set, unlike
         * createDisplayHome.
         */
        fun homeDestination(): NavDirections = ActionOnlyNavDirections(ResourceIds.homeDestination)

        /**
         * Every flag defaults to false and milestoneData to null, so createDisplayHome() with no
         * arguments still writes all four boolean keys as false.
         */
        fun createDisplayHome(
            openGoTab: Boolean = false,
            milestoneData: MilestoneUnlockedDto? = null,
            openChallenges: Boolean = false,
            isPromoCards: Boolean = false,
            openReferralFriend: Boolean = false,
        ): NavDirections = DisplayHome(
            openGoTab,
            milestoneData,
            openChallenges,
            isPromoCards,
            openReferralFriend
        )
    }
}
