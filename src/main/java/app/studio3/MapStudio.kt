/*
 * Holds one studio's address, location, favorite and LA Fitness data for the map. It also supplies
 * weighted label strings through LabelCountSource, built from the address fields.
 */
package app.studio3

import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng
import fitness.model.LabelCountSource
import fitness.model.UsStates

data class MapStudioDto(
    val id: String,
    val clubreadyId: String?,
    val name: String,
    val address: String,
    val address2: String?,
    val city: String,
    val state: String,
    val zip: String,
    val combinedAddress: String,
    val location: LatLng,
    val isComingSoon: Boolean,
    val favoriteState: FavoriteState,
    val storefrontPhotoUrl: String?,
    val locationType: String?,
    val laFitness: Boolean?,
    val laFitnessDescription: String?,
    val mobileLaFitnessLink: String?,
    val mobileLaFitnessLinkUrl: String?,
) : LabelCountSource {
    // The name counts twice, every other address part once.
    override val labelCounts: List<Pair<String, Int>>
        get() {
            // An unknown state code gives an empty name instead of null, and a null address2 gives
            // an empty string too. So the list always has seven entries; a missing value adds an
            // empty label with weight 1.
            val stateName = UsStates.stateNamesByCode[state].orEmpty()
            return listOf(
                name to 2,
                address to 1,
                address2.orEmpty() to 1,
                city to 1,
                state to 1,
                stateName to 1,
                zip to 1,
            )
        }
}
