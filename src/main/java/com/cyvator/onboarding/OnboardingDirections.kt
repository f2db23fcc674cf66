/*
 * Builds the navigation directions the onboarding screen uses to go to home, the email check or
 * the refer screen. Callers go only through the companion factory, which wraps the arguments in
 * private action classes. Each action maps to a fixed destination id and packs its fields into a
 * Bundle under string keys that the receiving destination must read back with the same names.
 * Equality and hashing go by field values, so two actions built with the same arguments compare
 * equal, while the refer action carries no arguments at all.
 */
package com.cyvator.onboarding

import android.os.Bundle
import android.os.Parcelable
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.auth.NavigationParams
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.R

internal class OnboardingDirections {
    /**
     * Every flag defaults to false and milestoneData to null, so a bare homeAction() yields a
     * bundle of four false flags and a null milestoneData entry.
     */
    private class HomeAction(
        private val openGoTab: Boolean = false,
        private val milestoneData: MilestoneUnlockedDto? = null,
        private val openChallenges: Boolean = false,
        private val isPromoCards: Boolean = false,
        private val openReferralFriend: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.displayHome

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("openGoTab", this.openGoTab)
                // The check runs on the class, not on the value, so a null milestoneData is still
                // written under its key as a null entry. If the type is neither Parcelable nor
                // Serializable, the key is left out of the bundle entirely.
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

        /**
         * Compares every field that the bundle carries, with milestoneData going through its own
         * equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeAction) return false

            if (openGoTab != other.openGoTab) return false
            if (milestoneData != other.milestoneData) return false
            if (openChallenges != other.openChallenges) return false
            if (isPromoCards != other.isPromoCards) return false
            if (openReferralFriend != other.openReferralFriend) return false

            return true
        }

        override fun hashCode(): Int {
            var result = openGoTab.hashCode()
            // A null milestoneData adds 0. Fields are folded in with the multiplier 31 in the same
            // order equals compares them, which keeps equal actions hashing equally.
            result = 31 * result + (milestoneData?.hashCode() ?: 0)
            result = 31 * result + openChallenges.hashCode()
            result = 31 * result + isPromoCards.hashCode()
            result = 31 * result + openReferralFriend.hashCode()
            return result
        }

        override fun toString(): String {
            return "DisplayHome(openGoTab=${this.openGoTab}, milestoneData=${milestoneData}, " +
                    "openChallenges=${this.openChallenges}, isPromoCards=${this.isPromoCards}, " +
                    "openReferralFriend=${this.openReferralFriend})"
        }
    }

    /**
     * Carries only the optional NavigationParams to the email-check destination.
     */
    private class AuthAction(private val navParams: NavigationParams? = null) : NavDirections {
        override val actionId = R.id.displayEmailCheck
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    // navParams is passed without a cast, so NavigationParams must be a Parcelable
                    // for this to compile, and this is the branch taken.
                    result.putParcelable("nav_params", this.navParams)
                } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    result.putSerializable("nav_params", this.navParams as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthAction) return false

            return navParams == other.navParams
        }

        override fun hashCode(): Int {
            // A null navParams hashes to 0 through Kotlin's nullable hashCode.
            return navParams.hashCode()
        }

        override fun toString(): String {
            return "DisplayEmailCheck(navParams=${this.navParams})"
        }
    }

    /**
     * The only way to build these directions, since both action classes are private.
     */
    internal companion object DirectionFactory {
        /**
         * The refer destination needs no bundle, so a plain action id is enough.
         */
        fun referAction(): NavDirections = ActionOnlyNavDirections(R.id.displayRefer)

        fun authAction(navParams: NavigationParams?): NavDirections {
            return AuthAction(navParams)
        }

        /**
         * Defaults match HomeAction's, so callers name only the flags they want set.
         */
        fun homeAction(
            openGoTab: Boolean = false,
            milestoneData: MilestoneUnlockedDto? = null,
            openChallenges: Boolean = false,
            isPromoCards: Boolean = false,
            openReferralFriend: Boolean = false,

            ): NavDirections {
            return HomeAction(
                openGoTab,
                milestoneData,
                openChallenges,
                isPromoCards,
                openReferralFriend
            )
        }
    }
}
