/*
 * Request body naming one seat by its id, as seat_id.
 */
package com.cyvator.api.entities.request

import com.google.gson.annotations.SerializedName

data class FavoriteSeatRequest(@SerializedName("seat_id") val seatId: String)
