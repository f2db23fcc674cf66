/*
 * Declares studio endpoints: location lists for a brand, challenges, studio details, class
 * categories, the waiver, and favourite toggles for seats and studios. The two list calls hit the
 * same brand locations path and differ only in query values: one filters by the user's email, the
 * other by coordinates.
 */
package com.cyvator.api

import com.cyvator.api.entities.request.FavoriteSeatRequest
import com.cyvator.api.entities.response.ClassCategoriesResponse
import com.cyvator.api.entities.response.ContractResponse
import com.cyvator.api.entities.response.GetChallengesResponse
import com.cyvator.api.entities.response.LocationsResponse
import com.cyvator.api.entities.response.ElriFenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StudiosApi {

    /**
     * Defaults send open_status=all and geoip=true unless the caller overrides them.
     */
    @GET("brands/{brand}/locations")
    fun getUserStudios(
        @Path("brand") brand: String,
        @Query("user_email") email: String,
        @Query("open_status") openStatus: String = "all",
        @Query("geoip") geoIp: Boolean = true
    ): Single<LocationsResponse>

    /**
     * Latitude and longitude are required doubles sent as lat and lng; this variant sends no geoip
     * value.
     */
    @GET("brands/{brand}/locations")
    fun getAllStudios(
        @Path("brand") brand: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("open_status") openStatus: String = "all"
    ): Single<LocationsResponse>

    @GET("v2/locations/{location_id}/challenges")
    fun getChallenges(
        @Path("location_id") locationId: String,
        @Query("completed") completed: Boolean
    ): Single<GetChallengesResponse>

    @GET("locations/{location_id}")
    fun getStudioDetails(
        @Path("location_id") locationId: String
    ): Single<ElriFenResponse>

    @GET("class_categories")
    fun getClassCategoriesForStudio(
        @Query("location_id") locationId: String
    ): Single<ClassCategoriesResponse>

    /**
     * The classroomId argument fills the room_id segment; the rest of the request goes in the
     * body.
     */
    @PUT("locations/{location_id}/favorite_seats/{room_id}")
    fun favoriteSeat(
        @Path("location_id") locationId: String,
        @Path("room_id") classroomId: String,
        @Body favoriteSeatRequest: FavoriteSeatRequest
    ): Completable

    /**
     * PUT adds and the DELETE below removes on the same path, both as Completable.
     */
    @PUT("favorite_locations/{location_id}")
    fun addStudioToFavorites(@Path("location_id") locationId: String): Completable

    @DELETE("favorite_locations/{location_id}")
    fun removeStudioFromFavorites(@Path("location_id") locationId: String): Completable

    /**
     * The waiver is decoded as ContractResponse, the same type PackagesApi uses for package
     * contracts.
     */
    @GET("locations/{location_id}/waiver")
    fun getStudioWaiver(@Path("location_id") locationId: String): Single<ContractResponse>
}
