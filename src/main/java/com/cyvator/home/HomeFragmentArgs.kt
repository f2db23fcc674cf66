/*
 * Rebuilds the home screen's navigation arguments from a Bundle. Each flag is read only when its
 * key is present and otherwise falls back to false, and milestoneData falls back to null. The key
 * strings match the ones DisplayHomeDirections writes, so any rename has to change both files
 * together.
 */
package com.cyvator.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import java.io.Serializable

data class HomeFragmentArgs(
    val openGoTab: Boolean = false,
    val milestoneData: MilestoneUnlockedDto? = null,
    val openChallenges: Boolean = false,
    val isPromoCards: Boolean = false,
    val openReferralFriend: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The bundle needs the app's class loader before a Parcelable or Serializable
            // MilestoneUnlockedDto can be rebuilt from it.
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            // A missing key gives the default, so an empty bundle yields an object equal to
            // HomeFragmentArgs().
            val openGoTab: Boolean =
                if (bundle.containsKey("openGoTab")) bundle.getBoolean("openGoTab") else false

            val milestoneData: MilestoneUnlockedDto?
            if (bundle.containsKey("milestoneData")) {
                // The type check runs only when the key is present, so a bundle without
                // milestoneData never throws here.
                if (!Parcelable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)
                    && !Serializable::class.java.isAssignableFrom(MilestoneUnlockedDto::class.java)
                ) {
                    throw UnsupportedOperationException(
                        MilestoneUnlockedDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A null stored under the key gives null. A value of another type fails this cast
                // with ClassCastException.
                milestoneData = bundle.get("milestoneData") as MilestoneUnlockedDto?
            } else {
                milestoneData = null
            }

            val openChallenges: Boolean =
                if (bundle.containsKey("openChallenges")) bundle.getBoolean("openChallenges") else false
            val isPromoCards: Boolean =
                if (bundle.containsKey("isPromoCards")) bundle.getBoolean("isPromoCards") else false
            val openReferralFriend: Boolean =
                if (bundle.containsKey("openReferralFriend")) bundle.getBoolean("openReferralFriend") else false

            return HomeFragmentArgs(openGoTab, milestoneData, openChallenges, isPromoCards, openReferralFriend)
        }
    }
}
