/*
 * Pairs a studio with a registration flag as one value.
 */
package app.studio

import com.cyvator.api.entities.Studio

data class StudioNavData(
    val studio: Studio,
    val isRegistered: Boolean
)
