package com.cyvator.api.entities.response

import com.cyvator.api.entities.UserLogbook
import com.google.gson.annotations.SerializedName

/**
 * Whether the member's logbook account is linked.
 */
data class UserLogbookResponse(@SerializedName("data") val data: UserLogbook)
