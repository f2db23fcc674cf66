/*
 * Holds one bookable service slot in a schedule: its time windows as raw strings, its credit cost,
 * flat location and instructor ids and names, and nested brand, instructor, studio and service
 * type models. An entry is built in one of three ways: from an API JSON object by fromJson, from a
 * booking's entry by the secondary constructor, or from a Parcel by ScheduleEntryParcelCreator.
 * writeToParcel and createFromParcel must keep the same field order for a Parcel round trip to
 * work.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

/**
 * Neither fromJson nor the secondary constructor sets brandSlug, so entries built those ways keep
 * the default of "stretchlab"; only the primary constructor or a Parcel can give it another value.
 */
class XpassServiceScheduleEntryModel(
    var identifier: String = "",
    var startDateRaw: String = "",                  // Start time of the service
    var endDateRaw: String = "",                    // End time of the service
    var bookingOpenAt: String = "",
    var bookingClosesAt: String = "",
    var checkInFrom: String = "",
    var checkInUntil: String = "",
    var freeCancelUntil: String = "",
    var xpassCredits: Int = 0,
    var locationId: String = "",
    var locationName: String = "",
    var instructorId: String = "",
    var instructorName: String = "",
    var clubReadyInstructorId: String = "",
    var brand: XpassBrandModel = XpassBrandModel(),
    var instructor: XpassInstructorModel = XpassInstructorModel(),
    var location: XpassStudioModel = XpassStudioModel(),
    var serviceType: XpassServiceTypeModel = XpassServiceTypeModel(),
    var brandSlug : String = "stretchlab",            // hardcode to stretchlab
    var status: String = ""                         // Current booking status on the service
) : Parcelable {

    /**
     * The first thirteen values from model.entry are passed by position and the rest by name.
     * clubReadyInstructorId and brandSlug are not passed, so they keep their defaults of an empty
     * string and "stretchlab". The flat location and instructor id and name come from the same
     * studio and instructor objects that are passed to location and instructor.
     */
    constructor(model: XpassBookingModel) : this(
        model.entry.identifier,
        model.entry.startDateRaw,
        model.entry.endDateRaw,
        model.entry.bookingOpenAt,
        model.entry.bookingClosesAt,
        model.entry.checkInFrom,
        model.entry.checkInUntil,
        model.entry.freeCancelUntil,
        model.entry.credits,
        model.entry.studio.identifier,
        model.entry.studio.name,
        model.entry.instructor.identifier,
        model.entry.instructor.name,
        brand = model.entry.brand,
        instructor = model.entry.instructor,
        location = model.entry.studio,
        serviceType = model.entry.serviceType,
        status = model.status
    )

    override fun describeContents(): Int { return 0 }
    /**
     * The fourteen scalar fields are written first, then each nested model inline through its own
     * writeToParcel, then brandSlug and status. No class name or null marker is written for the
     * nested models, so createFromParcel must read them back with their CREATORs in exactly this
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(startDateRaw)
        out.writeString(endDateRaw)
        out.writeString(bookingOpenAt)
        out.writeString(bookingClosesAt)
        out.writeString(checkInFrom)
        out.writeString(checkInUntil)
        out.writeString(freeCancelUntil)
        out.writeInt(xpassCredits)
        out.writeString(locationId)
        out.writeString(locationName)
        out.writeString(instructorId)
        out.writeString(instructorName)
        out.writeString(clubReadyInstructorId)
        brand.writeToParcel(out, flags)
        instructor.writeToParcel(out, flags)
        location.writeToParcel(out, flags)
        serviceType.writeToParcel(out, flags)
        out.writeString(brandSlug)
        out.writeString(status)
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<XpassServiceScheduleEntryModel> = ScheduleEntryParcelCreator()

        /**
         * A missing scalar key falls back to an empty string from optString or 0 from optInt.
         * getJSONObject, however, throws JSONException when service_duration, brand, instructor or
         * location is absent or not an object, so those four keys are required. brandSlug is never
         * read from the JSON.
         */
        fun fromJson(jsonObject: JSONObject): XpassServiceScheduleEntryModel {
            val toReturn = XpassServiceScheduleEntryModel()
            toReturn.startDateRaw = jsonObject.optString("starts_at")
            toReturn.endDateRaw = jsonObject.optString("ends_at")
            toReturn.bookingOpenAt = jsonObject.optString("booking_opens_at")
            toReturn.bookingClosesAt = jsonObject.optString("booking_closes_at")
            toReturn.checkInFrom = jsonObject.optString("check_in_from")
            toReturn.checkInUntil = jsonObject.optString("check_in_until")
            toReturn.freeCancelUntil = jsonObject.optString("free_cancel_until")
            toReturn.xpassCredits = jsonObject.optInt("xpass_credits")
            toReturn.locationId = jsonObject.optString("location_id")
            toReturn.locationName = jsonObject.optString("location_name")
            toReturn.instructorId = jsonObject.optString("instructor_id")
            toReturn.instructorName = jsonObject.optString("instructor_name")
            toReturn.status = jsonObject.optString("status")
            toReturn.clubReadyInstructorId = jsonObject.optString("clubready_instructor_id")

            // The service type is read from the service_duration key, and
            // XpassServiceTypeModel.fromJson always marks it as non-group.
            toReturn.serviceType = XpassServiceTypeModel.fromJson(jsonObject.getJSONObject("service_duration"))
            toReturn.brand = XpassBrandModel.fromJson(jsonObject.getJSONObject("brand"))
            toReturn.instructor = XpassInstructorModel.fromJson(jsonObject.getJSONObject("instructor"))
            toReturn.location = XpassStudioModel.fromJson(jsonObject.getJSONObject("location"))

            toReturn.identifier = jsonObject.optString("id")

            return toReturn
        }
    }

    class ScheduleEntryParcelCreator : Parcelable.Creator<XpassServiceScheduleEntryModel> {
        /**
         * Values are read in the order writeToParcel writes them and passed by position, so they
         * must also match the constructor's parameter order. Each string is asserted non-null with
         * !!, so a null string in the Parcel fails with NullPointerException.
         */
        override fun createFromParcel(source : Parcel) = XpassServiceScheduleEntryModel(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            XpassBrandModel.CREATOR.createFromParcel(source),
            XpassInstructorModel.CREATOR.createFromParcel(source),
            XpassStudioModel.CREATOR.createFromParcel(source),
            XpassServiceTypeModel.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.readString()!!
        )
        /**
         * Gives Parcelable array creation an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<XpassServiceScheduleEntryModel>(size)
    }
}
