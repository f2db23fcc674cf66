/*
 * Holds one bookable class or one-on-one service session and turns its raw fields into display
 * labels. Instances are built from a JSON object, a booking record, a schedule entry, a Parcel, or
 * as samples. Start and end times are kept as raw strings and re-parsed on every label read, so
 * every label is empty or partial when parsing fails. The free flag is seeded at construction and
 * recomputed only through updateFreeFlag, which priceLabel then reads. Equality and hashing use
 * only identifier, and Parcel writing and reading must follow the same field order.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.core.utils.defaultTimeZone
import app.extensions.formatDate
import app.extensions.parseDate
import app.extensions.toPlainText
import app.model3.Brand
import app.model3.ReservationState
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

@Suppress("unused")
class XpassClassModel(
    var identifier: String = "",
    var title: String = "",
    var clubReadyId: String = "",
    var clubReadyName: String = "",
    var piqId: String = "",
    var credits: Int = 0,
    var startDateRaw: String = "",
    var endDateRaw: String = "",
    var durationMinutes: Int = 0,
    var description: String = "",
    var cancellationPolicy: String = "",
    var bannerImageName: String = "",

    var xpassFree: Boolean = false,
    free: Boolean = false,

    var instructor: XpassInstructorModel = XpassInstructorModel(),
    var studio: XpassStudioModel = XpassStudioModel(),
    var classTypeString: String = "",
    val classes: ArrayList<XpassClassModel> = ArrayList(),
    var serviceType: XpassServiceTypeModel = XpassServiceTypeModel(),
    var brand: XpassBrandModel = XpassBrandModel(),
    val type: String = "",
    var status: String = "",
    val bookDateRaw: String = "",
    val seatId: String = "",
    val waitlistPosition: String = "",
    val serviceDuration: String = "",
    var booked: Boolean = false,
    var bookingOpenAt: String = "",
    var bookingClosesAt: String = "",
    var checkInFrom: String = "",
    var checkInUntil: String = "",
    var freeCancelUntil: String = ""
) : Parcelable {

    /**
     * Compares the day-of-year of the start with the current day-of-year: equal gives "Today", one
     * more gives "Tomorrow", otherwise the date is formatted. For example, today is day 320 and
     * the start is day 321, so the result is "Tomorrow". The result is empty when startDate is
     * null.
     */
    val dayLabel: String
        get() {
            return startDate?.let {
                val cSpecific = Calendar.getInstance()
                cSpecific.time = it
                val specificDay = cSpecific.get(Calendar.DAY_OF_YEAR)
                val cNow = Calendar.getInstance()
                val today = cNow.get(Calendar.DAY_OF_YEAR)
                if(specificDay == today) {
                    "Today"
                } else if (specificDay == today + 1) {
                    "Tomorrow"
                } else {
                    // Formats with the shared defaultTimeZone(), giving a shape such as
                    // 11/16/2020.
                    it.formatDate(format = "MM/dd/yyyy", timeZone = defaultTimeZone())
                }
            } ?: ""
        }

    val timeRangeLabel: String
        get() {
            // Start and end fall back to empty independently, so a missing end still yields the
            // start followed by " - ".
            val start = startDate?.let { it.formatDate(format = "h:mm a", timeZone = defaultTimeZone()).toPlainText() } ?: ""
            val end = endDate?.let { it.formatDate(format = "h:mm a", timeZone = defaultTimeZone()).toPlainText() } ?: ""
            return "$start - $end"
        }

    val dayOfWeekLabel: String
        get() {
            startDate?.let {
                val c = Calendar.getInstance()
                c.time = it
                // Returns a string shaped like "Mon Nov 16", or empty when the formatter yields
                // null.
                return it.formatDate(format = "EEE MMM dd", timeZone = defaultTimeZone()) ?: ""
            }
            return ""
        }

    val startTimeLabel: String
        get() = startDate?.let { it.formatDate(format = "h:mm a", timeZone = defaultTimeZone()).toPlainText() } ?: ""

    /**
     * Uses the raw minutes with no rounding, so 45 gives "45 mins" and 0 gives "0 mins".
     */
    val durationLabel: String
        get() = "$durationMinutes mins"

    val brandCapacity: Int
        get() = brand.brandType.logoRes

    /**
     * Not cached: each read calls parseDate on startDateRaw again, so changing the raw string
     * immediately changes every date-based label.
     */
    val startDate: Date?
        get() = startDateRaw.parseDate()

    val endDate: Date?
        get() = endDateRaw.parseDate()

    val isPast: Boolean
        get() {
            // A missing or unparseable start counts as past. Otherwise the start is compared
            // against the current instant at call time.
            return startDate?.before(Date()) ?: true
        }

    /**
     * Seeded from the constructor parameter. The private setter keeps outside code from changing
     * it, and within the class only updateFreeFlag assigns it.
     */
    var free: Boolean = free
        private set
        get() = field

    /**
     * A null user makes the class not free. Otherwise it is free when the user's paging total is
     * positive, the class is flagged xpassFree and no reservation shares this studio. It is also
     * free whenever the user already holds this class, matched by identifier through equals. For
     * example, with a paging total of 0 but this identifier among the user's classes, the result
     * is true.
     */
    fun updateFreeFlag(user: XpassUserModel?) {
        free = user?.let {
            // Class is free if the user's paging total is above zero AND the class is marked as xpass free
            // AND they don't have another reservation at this studio
            val freeAvailable = it.paging.total > 0 && xpassFree && ! it.classes.any { existing -> existing.studio == studio }

            // If the user has a reservation to this class, they get free access to it
            val reservationAllowsFree = it.classes.any { existing -> existing == this }

            freeAvailable || reservationAllowsFree
        } ?: false
    }

    /**
     * Not free with 6 credits gives "6 points", and free gives "FREE". The result reflects the
     * last updateFreeFlag call or the constructor value.
     */
    val priceLabel: String
        get() {
            return when(free) {
                false -> "$credits points"
                true -> "FREE"
            }
        }

    /**
     * Maps the raw status string to a ReservationState on every read, so status changes show up at
     * once.
     */
    val statusType: ReservationState
        get() = ReservationState.fromStatus(this.status)

    /**
     * Must stay consistent with equals: two instances with the same identifier hash alike even if
     * their other fields differ.
     */
    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    /**
     * Only identifier is compared, so sets and contains checks treat a re-fetched copy of the same
     * class as the same element.
     */
    override fun equals(other: Any?): Boolean {
        return if (other === this) true else (other is XpassClassModel &&
                other.identifier == identifier)
    }

    /**
     * Builds a model from a booking by copying its entry's fields, plus type, status, booking date
     * and seat from the booking itself. The waitlist position is stored as text. xpassFree, free
     * and booked are forced false, and classTypeString, serviceType, classes and the
     * booking-window fields keep their defaults.
     */
    constructor(model: XpassBookingModel) :
            this(
                identifier = model.entry.identifier,
                title = model.entry.title,
                clubReadyId = model.entry.clubReadyId,
                clubReadyName = model.entry.clubReadyName,
                piqId = model.entry.piqId,
                credits = model.entry.credits,
                startDateRaw = model.entry.startDateRaw,
                endDateRaw = model.entry.endDateRaw,
                durationMinutes = model.entry.durationMinutes,
                description = model.entry.description,
                cancellationPolicy = model.entry.cancellationPolicy,
                bannerImageName = model.entry.bannerImageName,
                xpassFree = false,
                free = false,
                instructor = model.entry.instructor,
                studio = model.entry.studio,
                brand = model.entry.brand,
                type = model.type,
                status = model.status,
                bookDateRaw = model.bookDateRaw,
                seatId = model.seatId,
                waitlistPosition = model.waitlistPosition.toString(),
                serviceDuration = model.entry.serviceDuration,
                booked = false
            )

    companion object FACTORY {

        // Builds a service-session model from a schedule entry. Instructor and studio carry only
        // an identifier and a name, and the duration comes from the service type. classTypeString
        // is set to "service" so classTypeEnum resolves it through XpassEntryType.fromType.
        fun fromScheduleEntry(model: XpassServiceScheduleEntryModel): XpassClassModel =
            XpassClassModel().apply {
                startDateRaw = model.startDateRaw
                endDateRaw = model.endDateRaw
                bookingOpenAt = model.bookingOpenAt
                bookingClosesAt = model.bookingClosesAt
                checkInFrom = model.checkInFrom
                checkInUntil = model.checkInUntil
                freeCancelUntil = model.freeCancelUntil
                credits = model.xpassCredits
                durationMinutes = model.serviceType.durationMinutes
                title = "${model.serviceType.getDurationLabel()} 1:1 stretch"
                // The banner always comes from one fixed Brand constant, whatever model.brand
                // holds.
                bannerImageName = Brand.STRETCHLAB.headerImageUrl
                serviceType = model.serviceType
                classTypeString = "service"
                instructor = XpassInstructorModel(identifier = model.instructorId, name = model.instructorName)
                studio = XpassStudioModel(identifier = model.locationId, name = model.locationName)
                brand = model.brand
                status = model.status
                identifier = model.identifier
            }

        // Reads fields in exactly the order writeToParcel writes them, so any added field must go
        // in the same position in both. Each `!!` throws if a string reads back as null.
        @JvmField val CREATOR: Parcelable.Creator<XpassClassModel> = object : Parcelable.Creator<XpassClassModel> {
            override fun createFromParcel(parcel: Parcel): XpassClassModel {
                return XpassClassModel(
                        identifier = parcel.readString()!!,
                        title = parcel.readString()!!,
                        clubReadyId = parcel.readString()!!,
                        clubReadyName = parcel.readString()!!,
                        piqId = parcel.readString()!!,
                        credits = parcel.readInt(),
                        startDateRaw = parcel.readString()!!,
                        endDateRaw = parcel.readString()!!,
                        durationMinutes = parcel.readInt(),
                        description = parcel.readString()!!,
                        cancellationPolicy = parcel.readString()!!,
                        bannerImageName = parcel.readString()!!,
                        xpassFree = parcel.readInt() != 0,
                        free = parcel.readInt() != 0,
                        instructor = XpassInstructorModel.CREATOR.createFromParcel(parcel),
                        studio = XpassStudioModel.CREATOR.createFromParcel(parcel),
                        classTypeString = parcel.readString()!!,
                        classes = parcel.readInt().let { count ->
                            ArrayList<XpassClassModel>(count).apply {
                                // The count written first tells how many nested models follow.
                                // Each one is read recursively with this same creator.
                                repeat(count) { add(XpassClassModel.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        serviceType = XpassServiceTypeModel.CREATOR.createFromParcel(parcel),
                        brand = XpassBrandModel.CREATOR.createFromParcel(parcel),
                        type = parcel.readString()!!,
                        status = parcel.readString()!!,
                        bookDateRaw = parcel.readString()!!,
                        seatId = parcel.readString()!!,
                        waitlistPosition = parcel.readString()!!,
                        serviceDuration = parcel.readString()!!,
                        booked = parcel.readInt() != 0,
                        bookingOpenAt = parcel.readString()!!,
                        bookingClosesAt = parcel.readString()!!,
                        checkInFrom = parcel.readString()!!,
                        checkInUntil = parcel.readString()!!,
                        freeCancelUntil = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<XpassClassModel?> = arrayOfNulls(size)
        }

        // Absent optional keys fall back to org.json defaults: empty strings, 0 and false.
        // getJSONObject throws JSONException when brand, instructor or location is missing, so
        // those three keys are required. free is never set here, so it stays false until
        // updateFreeFlag runs.
        fun fromJson(obj : JSONObject) : XpassClassModel {
            val classModel = XpassClassModel()
            classModel.identifier = obj.optString("id")
            classModel.title = obj.optString("title")
            classModel.clubReadyId = obj.optString("clubready_id")
            classModel.clubReadyName = obj.optString("clubready_name")
            classModel.piqId = obj.optString("piq_id")
            classModel.startDateRaw = obj.optString("starts_at")
            classModel.endDateRaw = obj.optString("ends_at")
            classModel.durationMinutes = obj.optInt("duration")
            classModel.description = obj.optString("description")
            classModel.cancellationPolicy = obj.optString("cancellation_policy")
            classModel.bannerImageName = obj.optString("class_image")

            val brandObj = obj.getJSONObject("brand")
            classModel.brand = XpassBrandModel.fromJson(brandObj)

            val instructorObject = obj.getJSONObject("instructor")
            classModel.instructor = XpassInstructorModel.fromJson(instructorObject)

            val locationObject = obj.getJSONObject("location")
            classModel.studio = XpassStudioModel.fromJson(locationObject)

            classModel.credits = obj.optInt("xpass_credits")

            classModel.xpassFree = obj.optBoolean("is_xpass_free")

            classModel.status = obj.optString("status")
            classModel.bookingOpenAt = obj.optString("booking_opens_at")
            classModel.bookingClosesAt = obj.optString("booking_closes_at")
            classModel.checkInFrom = obj.optString("check_in_from")
            classModel.checkInUntil = obj.optString("check_in_until")
            classModel.freeCancelUntil = obj.optString("free_cancel_until")

            // service_duration is optional. When it is absent, serviceType keeps its default
            // instance.
            val serviceDuration = obj.optJSONObject("service_duration")
            if(serviceDuration != null ) {
                classModel.serviceType = XpassServiceTypeModel.fromJson(serviceDuration)
            }
            return classModel
        }

        // A count of 0 or less gives an empty list. All placeholders share the sample identifier,
        // so they are equal to one another and a set would collapse them to one.
        fun createPlaceholders(count : Int) : List<XpassClassModel> = (0 until count).map {
            val model = createSample()
            model.booked = true
            model
        }

        // Fixed sample values. free and xpassFree stay false, so priceLabel shows "6 points".
        fun createSample() : XpassClassModel {
            val model = XpassClassModel()
            model.title = "Power"
            model.identifier = "cr_40561063"
            model.startDateRaw = "2020-11-16T20:15:00.000Z"
            model.endDateRaw = "2020-11-16T21:00:00.000Z"
            model.durationMinutes = 45
            model.bannerImageName = "https://assets.example/classes/class_power.jpg"
            model.instructor = XpassInstructorModel.sample()
            model.studio = XpassStudioModel.sample()
            model.credits = 6
            model.description = "This is a class that will give you all the necessary tools to fully Commit to the Fit."
            return model
        }
    }

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, and nested models write themselves into the same parcel
     * in place. The order here defines the order CREATOR must read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(title)
        out.writeString(clubReadyId)
        out.writeString(clubReadyName)
        out.writeString(piqId)
        out.writeInt(credits)
        out.writeString(startDateRaw)
        out.writeString(endDateRaw)
        out.writeInt(durationMinutes)
        out.writeString(description)
        out.writeString(cancellationPolicy)
        out.writeString(bannerImageName)
        out.writeInt(if (xpassFree) 1 else 0)
        out.writeInt(if (free) 1 else 0)
        instructor.writeToParcel(out, flags)
        studio.writeToParcel(out, flags)
        out.writeString(classTypeString)
        // The size goes first so the reader knows how many nested class models to read back.
        out.writeInt(classes.size)
        classes.forEach { it.writeToParcel(out, flags) }
        serviceType.writeToParcel(out, flags)
        brand.writeToParcel(out, flags)
        out.writeString(type)
        out.writeString(status)
        out.writeString(bookDateRaw)
        out.writeString(seatId)
        out.writeString(waitlistPosition)
        out.writeString(serviceDuration)
        out.writeInt(if (booked) 1 else 0)
        out.writeString(bookingOpenAt)
        out.writeString(bookingClosesAt)
        out.writeString(checkInFrom)
        out.writeString(checkInUntil)
        out.writeString(freeCancelUntil)
    }

    /**
     * Joins the day, start time and duration, for example "Today - 3:15 PM - 45 mins". With no
     * parseable start it becomes " -  - 45 mins".
     */
    val summaryLabel: String
        get() {
            val dayLabel = dayLabel
            val startTimeLabel = startTimeLabel
            val durationLabel = durationLabel

            return "$dayLabel - $startTimeLabel - $durationLabel"
        }

    val classTypeEnum: XpassEntryType
        get() = XpassEntryType.fromType(classTypeString)

    val instructorStudioLabel: String
        get() {
            // The instructor's first name and the studio name are joined by a bullet character
            // surrounded by spaces.
            val firstName = instructor.getFirstName()
            val title = studio.name
            return "$firstName \u2022 $title"
        }
}
