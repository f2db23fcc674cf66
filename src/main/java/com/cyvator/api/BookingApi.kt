/*
 * Declares the booking endpoints. One booking resource,
 * v2/locations/{location_id}/bookings/{schedule_entry_id}, is read with GET, created with POST,
 * changed with PUT and removed with DELETE. The session variants reuse that path with different
 * response types, while session lookup and creation go through unversioned service_bookings paths.
 * Nullable query values left null are omitted from the URL by Retrofit.
 */
package com.cyvator.api

import com.cyvator.api.entities.request.BookingRequest
import com.cyvator.api.entities.request.SeatUpdateRequest
import com.cyvator.api.entities.request.SessionBookingRequest
import com.cyvator.api.entities.response.BookingResponse
import com.cyvator.api.entities.response.CancelSessionBookingResponse
import com.cyvator.api.entities.response.CheckSessionBookingResponse
import com.cyvator.api.entities.response.SessionBookingResponse
import com.cyvator.api.entities.response.UserBookingsResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface BookingApi {

    /**
     * With all defaults a call sends no query string at all, so no date range or waitlist choice
     * reaches the server.
     */
    @GET("v2/bookings")
    fun getUserBookings(
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("include_waitlist") includeWaitList: Boolean? = null
    ): Single<UserBookingsResponse>

    @GET("v2/locations/{location_id}/bookings/{schedule_entry_id}")
    fun getBookingByScheduleId(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String
    ): Single<BookingResponse>

    @POST("v2/locations/{location_id}/bookings/{schedule_entry_id}")
    fun makeBooking(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String,
        @Body bookingRequest: BookingRequest
    ): Single<BookingResponse>

    /**
     * @param lateCancel Whether or not (true/false) this is a late cancellation
     */
    @DELETE("v2/locations/{location_id}/bookings/{schedule_entry_id}")
    fun cancelBooking(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String,
        @Query("late_cancel") lateCancel: Boolean?
    ): Single<BookingResponse>

    /**
     * Unlike makeBooking, the body here is a seat update, sent with PUT to the same path.
     */
    @PUT("v2/locations/{location_id}/bookings/{schedule_entry_id}")
    fun updateBooking(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String,
        @Body seatUpdateRequest: SeatUpdateRequest
    ): Single<BookingResponse>

    /**
     * Posts to the same checkins path as checkInToSession; the two differ only in how the response
     * body is decoded.
     */
    @POST("v2/locations/{location_id}/bookings/{schedule_entry_id}/checkins")
    fun checkInToClass(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String
    ): Single<BookingResponse>

    @POST("v2/locations/{location_id}/bookings/{schedule_entry_id}/checkins")
    fun checkInToSession(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String
    ): Single<SessionBookingResponse>

    /**
     * Every value fills a path segment, so all four are required; the duration parameter supplies
     * the duration_id segment.
     */
    @GET("locations/{location_id}/service_bookings/instructors/{instructor_id}/durations/{duration_id}/start_times/{starts_at}")
    fun checkSessionBookingStatus(
        @Path("location_id") locationId: String,
        @Path("instructor_id") instructorId: String,
        @Path("duration_id") duration: String,
        @Path("starts_at") startsAt: String
    ): Single<CheckSessionBookingResponse>

    /**
     * Unlike the class booking calls, this path has no schedule entry id; the session is described
     * by the request body.
     */
    @POST("locations/{location_id}/service_bookings")
    fun makeSessionBooking(
        @Path("location_id") locationId: String,
        @Body sessionBookingRequest: SessionBookingRequest
    ): Single<SessionBookingResponse>

    /**
     * Sends exactly the request cancelBooking sends, including late_cancel being dropped when
     * null, but decodes the reply as a session cancellation.
     */
    @DELETE("v2/locations/{location_id}/bookings/{schedule_entry_id}")
    fun cancelSessionBooking(
        @Path("location_id") locationId: String,
        @Path("schedule_entry_id") scheduleEntryId: String,
        @Query("late_cancel") lateCancel: Boolean?
    ): Single<CancelSessionBookingResponse>
}
