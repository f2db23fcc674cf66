/*
 * Converts the API Studio entity into MapStudioDto, and MapStudioDto into the smaller Studio2
 * summary. Favorite status comes from the caller, not from the entity.
 */
package app.studio3

import app.studio2.Studio2
import com.cyvator.api.entities.Studio
import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng

/**
 * Latitude and longitude are packed into one LatLng, and fullAddress becomes combinedAddress.
 */
fun Studio.toMapStudio(isFavorite: Boolean): MapStudioDto {
    return MapStudioDto(
        id = id,
        clubreadyId = clubreadyId,
        name = name,
        address = address,
        zip = zip,
        location = LatLng(this.latitude, this.longitude),
        isComingSoon = this.comingSoon,
        combinedAddress = this.fullAddress,
        city = this.city,
        address2 = this.address2,
        state = this.state,
        favoriteState = FavoriteState(id, "", isFavorite, false),
        storefrontPhotoUrl = storefrontPhotoUrl,
        locationType = locationType,
        laFitness = laFitness,
        laFitnessDescription = laFitnessDescription,
        mobileLaFitnessLink = mobileLaFitnessLink,
        mobileLaFitnessLinkUrl = mobileLaFitnessLinkUrl
    )
}

/**
 * Keeps only id, name, address, location and favoriteState, and drops city, state, zip and the
 * photo fields.
 */
fun MapStudioDto.toSummary(): Studio2{
    return Studio2(
        studioId = id,
        name = name,
        address = address,
        location = location,
        favoriteState = favoriteState
    )
}
