/*
 * Declares read endpoints for a location's services, class schedule and instructors, plus
 * favourite toggles for instructors and class categories. Each favourite pairs a PUT and a DELETE
 * on one path, so adding and removing differ only by verb. These calls return Completable because
 * only success or failure is reported.
 */
package com.cyvator.api

import com.cyvator.api.entities.response.ClassScheduleResponse
import com.cyvator.api.entities.response.InstructorDetailResponse
import com.cyvator.api.entities.response.InstructorsResponse
import com.cyvator.api.entities.response.ServiceScheduleResponse
import com.cyvator.api.entities.response.ServiceTypesResponse
import org.joda.time.LocalDate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BrandApi {

    @GET("locations/{location_id}/service_types")
    fun getServiceTypes(@Path("location_id") locationId: String): Single<ServiceTypesResponse>

    /**
     * Returns a service type's schedule for one date; instructor_id is left out of the query when
     * null.
     */
    @GET("locations/{location_id}/service_types/{service_type_id}")
    fun getServiceSchedule(
        @Path("location_id") locationId: String,
        @Path("service_type_id") serviceTypeId: String,
        @Query("date") startDate: LocalDate,
        @Query("instructor_id") instructorId: String?
    ): Single<ServiceScheduleResponse>

    /**
     * Both dates are required and go out as start_date and end_date; Retrofit turns each LocalDate
     * into text with its string converter, which by default calls toString.
     */
    @GET("v2/locations/{location_id}/schedule_entries")
    fun getClassSchedule(
        @Path("location_id") locationId: String,
        @Query("start_date") startDate: LocalDate,
        @Query("end_date") endDate: LocalDate
    ): Single<ClassScheduleResponse>

    /**
     * Unversioned path, unlike the v2 path getInstructor uses for a single instructor.
     */
    @GET("locations/{location_id}/instructors")
    fun getInstructors(@Path("location_id") locationId: String): Single<InstructorsResponse>

    /**
     * Duration is optional: left null, the duration parameter is omitted from the query.
     */
    @GET("v2/instructors/{instructor_id}")
    fun getInstructor(
        @Path("instructor_id") instructorId: String,
        @Query("duration") duration: Int? = null
    ): Single<InstructorDetailResponse>

    @PUT("favorite_instructors/{instructor_id}")
    fun addInstructorToFavorites(@Path("instructor_id") instructorId: String): Completable

    @DELETE("favorite_instructors/{instructor_id}")
    fun removeInstructorFromFavorites(@Path("instructor_id") instructorId: String): Completable

    @PUT("favorite_class_categories/{class_category_id}")
    fun addClassCategoryToFavorites(@Path("class_category_id") classCategoryId: String): Completable

    @DELETE("favorite_class_categories/{class_category_id}")
    fun removeClassCategoryFromFavorites(@Path("class_category_id") classCategoryId: String): Completable

    /**
     * Typed as Any, so the caller gets whatever object the converter builds from the body and has
     * to inspect it itself.
     */
    @GET("brands/{brand_id}/class_types")
    fun getClasses(@Path("brand_id") brandId: String): Single<Any>
}
