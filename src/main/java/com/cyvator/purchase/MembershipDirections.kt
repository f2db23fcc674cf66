/*
 * Builds the navigation requests for the membership screens: each companion factory returns a
 * NavDirections pairing a destination id with an argument Bundle. The info request carries no
 * arguments, the details request wraps its two strings in a private data class, and the packages
 * request is passed unchanged to NavDestinations.toPackages, with defaults of null and 0.
 */
package com.cyvator.purchase

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyvator.core.purchase.entities.PackagesScreenParams
import app.res.NavDestinations
import app.res.ResourceIds

class MembershipDirections private constructor() {
    companion object {

        fun toMembershipInfo() : NavDirections {
            return ActionOnlyNavDirections(ResourceIds.membershipInfo)
        }

        fun toMembershipDetails(membershipName: String, priceDescription: String) : NavDirections {
            return DisplayMembershipDetails(membershipName, priceDescription)
        }

        fun toPackages(packagesParams : PackagesScreenParams? = null, onAfterBookingAction : Int = 0) : NavDirections {
            return NavDestinations.toPackages(packagesParams, onAfterBookingAction)
        }

    }

    /**
     * Each read of arguments builds a fresh Bundle, so the receiving screen must use the exact
     * keys membership_name and price_description.
     */
    private data class DisplayMembershipDetails(val membershipName: String, val priceDescription: String) : NavDirections {
        override val actionId = ResourceIds.membershipDetails
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("membership_name", membershipName)
                    putString("price_description", priceDescription)
                }
            }
    }
}
