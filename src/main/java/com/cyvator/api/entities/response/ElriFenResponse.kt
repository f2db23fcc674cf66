package com.cyvator.api.entities.response

import com.cyvator.api.entities.Studio
import com.google.gson.annotations.SerializedName

/**
 * One studio's details.
 */
data class ElriFenResponse(@SerializedName("location") val studio: Studio)
