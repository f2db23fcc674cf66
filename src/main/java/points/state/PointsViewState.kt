/*
 * Immutable points-screen snapshot: module rows, guest, loading, refreshing, error and empty
 * flags, plus optional tiers and membership details.
 */
package points.state

import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier

data class PointsViewState(
    val modules: List<PointsState>,
    val isGuestMode: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val tiers: List<Tier>? = null,
    val membershipDetails: MembershipDetails? = null
)
