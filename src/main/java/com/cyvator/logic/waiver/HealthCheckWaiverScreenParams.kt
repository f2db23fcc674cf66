/*
 * Parcelable pair of a studio and a user profile for the health-check waiver screen; neither may
 * be null.
 */
package com.cyvator.logic.waiver

import android.os.Parcelable
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.studio.StudioDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class HealthCheckWaiverScreenParams(
    val studio: StudioDto,
    val profile: UserProfileDto
) : Parcelable
