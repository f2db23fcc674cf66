/*
 * Converts between Studio, StudioFilterDto and StudioFilterEntity. The DTO groups coordinates as
 * LatLng and the favourite flag as FavoriteState, while the entity stores them as flat fields.
 */
package app.studio2

import app.mapping.StudioFilterEntity
import com.cyvator.api.entities.Studio
import com.cyvator.core.FavoriteState
import com.cyvator.core.entities.LatLng

/**
 * Only the isFavorite flag of favoriteState is carried over to the entity.
 */
fun StudioFilterDto.toStudioItem(): StudioFilterEntity {
    return StudioFilterEntity(
        id = id,
        name = name,
        lat = location.lat,
        lng = location.lng,
        address = address,
        isFavorite = favoriteState.isFavorite
    )
}

/**
 * FavoriteState is built here from the id and the flag alone.
 */
fun Studio.toStudioFilterDto(isFavorite: Boolean): StudioFilterDto {
    return StudioFilterDto(
        id = id,
        name = name,
        address = address,
        location = LatLng(lat = latitude, lng = longitude),
        favoriteState = FavoriteState(id = id, isFavorite = isFavorite)
    )
}

/**
 * Unlike Studio.toStudioFilterDto, this passes four positional arguments to FavoriteState,
 * including the studio name and a fixed false.
 */
fun StudioFilterEntity.toStudioFilterDto(): StudioFilterDto {
    return StudioFilterDto(
        id = id,
        name = name,
        address = address,
        location = LatLng(lat = lat, lng = lng),
        favoriteState = FavoriteState(id, name, isFavorite, false)
    )
}
