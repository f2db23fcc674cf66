package com.cyvator.core.cache

import org.joda.time.DateTimeZone

/**
 * Where a cached booking takes place; stored inline in the user_booking row.
 */
data class BookingLocation(
    val id: String,
    val brandId: String,
    val name: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val timezone: DateTimeZone
)
