/*
 * Immutable screen state holding loading and error flags, user and feature flags, and the fetched
 * studio data grouped in StudioData; the defaults describe an idle, empty screen with registration
 * and classes enabled.
 */
package app.studio.detail

import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.response.ClassCategorySummary
import com.cyvator.api.entities.response.InstructorsItem
import com.cyvator.core.FavoriteState

// State
data class ElriFenViewState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val data: StudioData = StudioData(),
    val isLoggedIn: Boolean = false,
    val isNewUser: Boolean = false,
    val isGuestMode: Boolean = false,
    val userHasMemberships: Boolean = false,
    val showPhoneNumberInHeader: Boolean = false,
    val isRegistered: Boolean = false,
    val isStudioRegistrationEnabled: Boolean = true,
    val areClassesShown: Boolean = true
) {
    /**
     * The isRegistered flag here is separate from the outer one, and classCategories stays null
     * until it is set, while instructors starts as an empty list.
     */
    data class StudioData(
        val studio: Studio? = null,
        val instructors: List<InstructorsItem> = emptyList(),
        val classCategories: List<ClassCategorySummary>? = null,
        val favoriteState: FavoriteState = FavoriteState(),
        val isRegistered: Boolean = false
    )
}
