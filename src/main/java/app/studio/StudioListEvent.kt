/*
 * Closed set of studio list events, so a `when` over them can cover every case without an else
 * branch; LoadStudios carries the full context for building the list.
 */
package app.studio

import com.cyvator.api.entities.Studio
import com.cyvator.core.entities.LatLng

sealed class StudioListEvent {
    object Empty : StudioListEvent()
    /**
     * studios is nullable, so null is distinct from an empty list.
     */
    data class LoadStudios(
        val userEmail: String?,
        val location: LatLng,
        val studios: List<Studio>?,
        val referralModeEnabled: Boolean,
        val guestMode: Boolean,
        val isFendetraSelection: Boolean
    ) : StudioListEvent()

    data class SearchTextUpdate(val searchText: String) : StudioListEvent()

    data class FendeTraNavigation(val studio: Studio) : StudioListEvent()

    data class StudioItemClick(
        val studio: Studio,
        val isRegistered: Boolean
    ) : StudioListEvent()

    data class AuthNavigation(
        val isRegistered: Boolean,
        val studio: Studio
    ) : StudioListEvent()
}
