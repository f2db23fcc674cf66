/*
 * Builds the NavDirections used to open the reward pop-ups: retail discount, confirm redeem and
 * refer a friend. The first two wrap their inputs in private data classes that carry a destination
 * action id and copy the values into a Bundle under fixed string keys whenever arguments is read.
 * The refer-a-friend case is handed on to NavDestinations unchanged. The key names must match the
 * argument names the target destinations read; for example, ConfirmRedeemDialog reads redeemIndex
 * through its navArgs.
 */
package com.cyvator.fendetra.reward

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.res.NavDestinations
import com.cyvator.R
import com.cyvator.api.entities.UserReward
import com.cyvator.fendetra.milestone.PointsMilestone
import java.io.Serializable

class DisplayFactory {

    companion object {

        /**
         * Display the retail discount information.
         */
        fun retailDiscount(
            title: String,
            member: String,
            expiration: String,
            mustHaveUserTierMembership: PointsMilestone
        ): NavDirections {
            return DisplayRetailDiscount(title, member, expiration, mustHaveUserTierMembership)
        }

        /**
         * Display a alert that allow the user to agree to redeem a the item if they
         * confirm.
         */
        fun confirmRedeem(redeemIndex: Int): NavDirections {
            return DisplayConfirmRedeem(redeemIndex)
        }

        /**
         * Display the information on the refer a friend reward.
         */
        fun referFriend(
            reward: UserReward,
            index: Int,
            brandName: String,
            studioName: String
        ): NavDirections {
            return NavDestinations.displayReferFriend(reward, index, brandName, studioName)
        }
    }

    private data class DisplayRetailDiscount(
        private val title: String,
        private val member: String,
        private val expiration: String,
        private val mustHaveUserTierMembership: PointsMilestone
    ) : NavDirections {
        override val actionId = R.id.displayRetailDiscount

        /**
         * A fresh Bundle is built on every read, so each navigation gets its own copy of the four
         * values.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("title", title)
                    putString("member", member)
                    putString("expiration", expiration)
                    // The check runs at runtime on PointsMilestone's class, and Parcelable is
                    // tested first, so a type that implements both is stored with putParcelable;
                    // if it is neither, the key is left out of the Bundle.
                    if (Parcelable::class.java.isAssignableFrom(PointsMilestone::class.java)) {
                        putParcelable("mustHaveUserTierMembership", mustHaveUserTierMembership as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(PointsMilestone::class.java)) {
                        putSerializable("mustHaveUserTierMembership", mustHaveUserTierMembership as Serializable)
                    }
                }
            }
    }

    private data class DisplayConfirmRedeem(private val redeemIndex: Int) : NavDirections {
        override val actionId = R.id.displayConfirmRedeem

        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "redeemIndex" must match the argument name that ConfirmRedeemDialog
                // reads as redeemIndex.
                putInt("redeemIndex", redeemIndex)
            }
    }
}
