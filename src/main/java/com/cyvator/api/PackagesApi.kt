/*
 * Declares endpoints for a location's packages, purchases, offers, gift cards and package
 * contracts. Package listing and detail carry an Unauthenticated request header as well as path
 * and query values, so the same endpoint can be called with the flag set either way. Purchasing
 * posts a request body under the package path.
 */
package com.cyvator.api

import com.cyvator.api.entities.OfferResponse
import com.cyvator.api.entities.request.PurchaseRequest
import com.cyvator.api.entities.response.ContractResponse
import com.cyvator.api.entities.response.GiftCardResponse
import com.cyvator.api.entities.response.PackageDetailsResponse
import com.cyvator.api.entities.response.PackagesResponse
import com.cyvator.api.entities.response.PurchaseResponse
import com.cyvator.api.entities.response.PurchasesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PackagesApi {

    /**
     * Both filters default to null and are then omitted; the header is always sent, as text true
     * or false.
     */
    @GET("locations/{location_id}/packages")
    fun getLocationPackages(
        @Path("location_id") locationId: String,
        @Query("schedule_entry_id") scheduleEntryId: String? = null,
        @Query("duration_id") durationId: String? = null,
        @Header("Unauthenticated") unauthenticated: Boolean = false
    ): Single<PackagesResponse>

    @GET("locations/{location_id}/purchases")
    fun getPurchasedPackages(@Path("location_id") locationId: String): Single<PurchasesResponse>

    /**
     * Here the promo code and header flag have no defaults, so every caller must supply both.
     */
    @GET("locations/{location_id}/packages/{package_id}")
    fun getPackageDetails(
        @Path("location_id") locationId: String,
        @Path("package_id") packageId: String,
        @Query("promo_code") promoCode: String,
        @Header("Unauthenticated") unauthenticated: Boolean
    ): Single<PackageDetailsResponse>

    @POST("locations/{location_id}/packages/{package_id}/purchases")
    fun purchasePackage(
        @Path("location_id") locationId: String,
        @Path("package_id") packageId: String,
        @Body purchaseRequest: PurchaseRequest
    ): Single<PurchaseResponse>

    /**
     * The mobile flag defaults to true, so a plain call sends mobile=true.
     */
    @GET("locations/{location_id}/offers")
    fun getOffers(@Path("location_id") locationId: String, @Query("mobile") mobile: Boolean = true): Single<OfferResponse>

    @GET("locations/{location_id}/gift_cards/{gift_card_number}")
    fun getGiftCardDetails(
        @Path("location_id") locationId: String,
        @Path("gift_card_number") giftCardNumber: String
    ): Single<GiftCardResponse>

    /**
     * The contract is looked up by package id under contracts, not under packages.
     */
    @GET("locations/{location_id}/contracts/{package_id}")
    fun getPackageContract(
        @Path("location_id") locationId: String,
        @Path("package_id") packageId: String
    ): Single<ContractResponse>
}
