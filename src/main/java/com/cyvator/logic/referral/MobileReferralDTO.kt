/*
 * Parcelable referral record holding an id, first and last name, and a studio, each of which may
 * be null.
 */
package com.cyvator.logic.referral

import android.os.Parcelable
import com.cyvator.core.studio.StudioDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileReferralDTO(
    val referralId: Int?,
    val firstName: String?,
    val lastName: String?,
    val location: StudioDto?
) : Parcelable
