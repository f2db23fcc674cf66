/*
 * Request body carrying one integer goal target, as target.
 */
package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

data class GoalUpdateRequest(@SerializedName("target") val target: Int)
