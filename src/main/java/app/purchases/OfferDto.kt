/*
 * Holds one offer's display and package data as a data class; only packageId may be null.
 */
package app.purchases

import com.cyvator.api.entities.Package

data class OfferDto(
        val offerUrl: String,
        val name: String,
        val tagline: String,
        val description: String,
        val id: String,
        val packageId: String?,
        val slot: String,
        val locationId: String,
        val packageInfo: Package,
        val canBuy: Boolean)
