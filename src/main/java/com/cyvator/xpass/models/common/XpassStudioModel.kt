/*
 * Models a fitness studio as a value that Android can pass between components as a Parcelable.
 * Companion factories build it from an account, a favorite, a search-map entry, a booking location
 * or raw JSON. Most factories fill only the fields their source carries, and every other field
 * keeps its constructor default. Derived properties such as the address text, brand label, map
 * URI, status and miles are recomputed on every access rather than stored. writeToParcel and
 * ParcelCreator must read and write the exact same field sequence, including the count prefixes
 * for the nested instructors, schedule and hours. Equality and hashing use only identifier.
 */
package com.cyvator.xpass.models.common

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.extensions.jsonObjects
import app.extensions.metersToMiles
import app.model2.Location2
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import markers.MapMarkerItem
import markers.StudioStatus
import org.json.JSONArray
import org.json.JSONObject

/**
 * ParcelCreator passes its arguments to this constructor by position, so reordering or inserting
 * parameters here also means changing that call. The private schedule is reachable only through
 * parceling.
 */
class XpassStudioModel(

    @SerializedName("id")
    var identifier: String = "",
    var name: String = "",

    var instructors : MutableList<XpassInstructorModel> = mutableListOf(),

    @SerializedName("address")
    var street: String = "",
    var street2: String = "",
    var city: String = "",
    var state: String = "",
    var zip: String = "",
    var timezone: String = "",
    @SerializedName("lat")
    var latitude: Double = 0.0,
    @SerializedName("lng")
    var longitude: Double = 0.0,

    var phone: String = "",
    var email: String = "studio@mail.example",
    var bannerImageName: String = "",
    @SerializedName("brand_slug")
    var brandSlug: String = "",

    var selected: Boolean = false,

    private val schedule: MutableSet<XpassClassModel> = mutableSetOf(),

    var locationFrom : Location = Location(""),

    var enabled: Boolean = true,
    val placeholder: Boolean = false,

    @SerializedName("classes_available")
    var classesAvailable: Boolean = false,

    val hours: MutableList<XpassStudioHours>? = mutableListOf(),

    @SerializedName("xpass_opted_in")
    var xpassOptedIn: Boolean = false,

    @SerializedName("what_to_bring")
    var whatToBring: String = "",
    @SerializedName("parking_info")
    var parkingInfo: String = "",

    @SerializedName("covid_waiver_enabled")
    var covidWaiverEnabled: Boolean = false,

    @SerializedName("covid_waiver")
    var covidWaiver: String? = ""
) : Parcelable {

    /**
     * The street2 line appears only when street2 is non-empty. Example: street "1 A St", street2
     * "", city "X", state "NY", zip "10011" gives "1 A St\nX, NY 10011". A model built with no
     * street, such as one from fromFavorite, starts with an empty line.
     */
    val fullAddress: String
        get() = "$street${if (street2.isNotEmpty()) "\n$street2" else ""}\n$city, $state $zip"

    /**
     * Built anew from brandSlug on each access, so changing brandSlug changes brand, title and
     * mapsUri at once.
     */
    val brand: XpassBrandModel
        get() = XpassBrandModel.createFromSlug(brandSlug)

    val title: String
        get() = "${brand.getBrandLabel()} • $name"

    /**
     * Meters, written only by sortedByDistance. It is not parceled, so a copy read back from a
     * Parcel starts at 0.
     */
    var distance: Float = 0f

    /**
     * This does not read distance. It measures from this studio's coordinates to locationFrom on
     * each call and converts the meters to miles.
     */
    val distanceMiles: Float
        get() = metersToMiles(toLocation().distanceTo(locationFrom))

    /**
     * Fields this model does not hold are filled with empty strings, zeros, false or null; the
     * brand slug stands as the brand id.
     */
    fun toStudio(): com.cyvator.api.entities.Studio {
        return com.cyvator.api.entities.Studio(
            id = identifier,
            brandId = brandSlug,
            name = name,
            openStatus = "",
            comingSoon = false,
            latitude = latitude,
            longitude = longitude,
            timezone = timezone,
            address = street,
            address2 = street2,
            city = city,
            state = state,
            zip = zip,
            seq = 0,
            phone = phone,
            email = email,
            waiverUrl = "",
            countryCode = null,
            clubreadyId = null,
            healthCheckWaiver = covidWaiver,
            enableHealthCheckWaiver = covidWaiverEnabled
        )
    }

    /**
     * Only the combination of both flags counts. For example, classesAvailable true with
     * xpassOptedIn false still yields DEACTIVE.
     */
    val status: StudioStatus
        get() {
            return when {
                classesAvailable && xpassOptedIn -> StudioStatus.ACTIVE
                else -> StudioStatus.DEACTIVE
            }
        }

    val mapsUri: String
        get() {
            // The query uses the brand label, not the studio name, and only spaces become "+". A
            // label "A B" at 40.7,-73.9 gives "geo:40.7,-73.9?q=A+B".
            return "geo:$latitude,$longitude?q=${brand.getBrandLabel().replace(" ", "+")}"
        }

    val whatToBringAndParking: String
        get() {
            // The two fields are always joined by one space, so when both are empty the result is
            // " ".
            return "$whatToBring $parkingInfo"
        }

    fun toMarkerItem(): MapMarkerItem {
        return MapMarkerItem(LatLng(latitude, longitude), this)
    }

    fun toLocation(): Location {
        // The identifier becomes the Location's provider name. Only latitude and longitude are
        // copied.
        val location = Location(identifier)
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    /**
     * 0 here tells the Parcel framework this model holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        // Only identifier is compared. Models from createPlaceholders all have an empty
        // identifier, so they are all equal to one another and collapse to one entry in a set.
        return other === this || other is XpassStudioModel && other.identifier == identifier
    }

    override fun hashCode(): Int {
        // Hashing uses the same identifier as equals, which keeps hash-based collections
        // consistent with equality.
        return identifier.hashCode()
    }
    
    /**
     * The write order is a contract with ParcelCreator.createFromParcel, item by item. Booleans go
     * out as 1 or 0, and each collection is preceded by its size so the reader knows how many
     * items to read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(name)
        out.writeInt(instructors.size)
        instructors.forEach { it.writeToParcel(out, flags) }
        out.writeString(street)
        out.writeString(street2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zip)
        out.writeString(timezone)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(phone)
        out.writeString(email)
        out.writeString(bannerImageName)
        out.writeString(brandSlug)
        out.writeInt(if (selected) 1 else 0)
        out.writeInt(schedule.size)
        schedule.forEach { it.writeToParcel(out, flags) }
        // locationFrom is written with the flags, and the reader restores it using this class's
        // class loader.
        out.writeParcelable(locationFrom, flags)
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (placeholder) 1 else 0)
        out.writeInt(if (classesAvailable) 1 else 0)
        // A leading flag tells the reader whether hours is null. A null list writes just 0. Three
        // entries write 1, 3 and then the three entries.
        if (hours == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hours.size)
            hours.forEach { it.writeToParcel(out, flags) }
        }
        out.writeInt(if (xpassOptedIn) 1 else 0)
        out.writeString(whatToBring)
        out.writeString(parkingInfo)
        out.writeInt(if (covidWaiverEnabled) 1 else 0)
        // covidWaiver is the one nullable string, and writeString accepts null here.
        out.writeString(covidWaiver)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassStudioModel> = ParcelCreator()

        /**
         * Identity, brand and part of the address come from the account. Only bannerImageName
         * comes from the first studio in studios whose identifier matches; with no match it stays
         * "". Coordinates stay 0.0.
         */
        fun fromAccount(model: XpassAccountModel, studios: List<XpassStudioModel>): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = model.studioId
            studioModel.name = model.studioName
            studioModel.brandSlug = model.brandSlug
            studioModel.street = model.address
            studioModel.city = model.city
            studioModel.state = model.state

            val studio = studios.firstOrNull { s ->
                s.identifier == model.studioId
            }
            studio?.let { studioModel.bannerImageName = studio.bannerImageName }

            return studioModel
        }

        /**
         * The street, timezone and phone fields are not filled here. Both status flags stay false,
         * so status is DEACTIVE.
         */
        fun fromFavorite(model: XpassFavoriteStudioModel): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = model.identifier
            studioModel.name = model.title
            studioModel.latitude = model.latitude
            studioModel.longitude = model.longitude
            studioModel.brandSlug = model.brandSlug
            studioModel.city = model.city
            studioModel.state = model.state
            studioModel.zip = model.zip
            studioModel.bannerImageName = model.bannerImageName
            return studioModel
        }

        /**
         * This matches fromFavorite but also copies xpassOptedIn and classesAvailable, so status
         * can be ACTIVE here.
         */
        fun fromSearchMap(model: XpassSearchMapModel): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = model.identifier
            studioModel.name = model.title
            studioModel.latitude = model.latitude
            studioModel.longitude = model.longitude
            studioModel.brandSlug = model.brandSlug
            studioModel.city = model.city
            studioModel.state = model.state
            studioModel.zip = model.zip
            studioModel.bannerImageName = model.bannerImageName
            studioModel.xpassOptedIn = model.xpassOptedIn
            studioModel.classesAvailable = model.classesAvailable
            return studioModel
        }

        /**
         * Address fields including street2 come from the booking location, and the banner comes
         * from the first studio with the same id. Latitude, longitude and brandSlug keep their
         * defaults.
         */
        fun fromBookingModel(model: Location2, studios: List<XpassStudioModel>): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = model.id
            studioModel.name = model.name
            studioModel.city = model.city
            studioModel.street = model.address
            studioModel.street2 = model.address2
            studioModel.state = model.state
            studioModel.zip = model.zip

            val studio = studios.firstOrNull { s ->
                s.identifier == model.id
            }
            studio?.let { studioModel.bannerImageName = studio.bannerImageName }

            return studioModel
        }

        /**
         * The org.json opt getters do not throw on a missing key. optString gives "", optBoolean
         * gives false and optDouble gives NaN. A missing "lat" therefore leaves NaN, not 0.0.
         * street2, email and selected are not read.
         */
        fun fromJson(jsonObject: JSONObject): XpassStudioModel {
            val o = XpassStudioModel()
            val instructors = jsonObject.optJSONArray("instructors")
            o.identifier = jsonObject.optString("id")
            o.name = jsonObject.optString("name")
            o.street = jsonObject.optString("address")
            o.city = jsonObject.optString("city")
            o.state = jsonObject.optString("state")
            o.zip = jsonObject.optString("zip")
            o.timezone = jsonObject.optString("timezone")
            o.latitude = jsonObject.optDouble("lat")
            o.longitude = jsonObject.optDouble("lng")
            o.phone = jsonObject.optString("phone")
            o.brandSlug = jsonObject.optString("brand_slug")
            o.bannerImageName = jsonObject.optString("bannerImageName")
            // A missing "enabled" key becomes false, which differs from the constructor default of
            // true.
            o.enabled = jsonObject.optBoolean("enabled")
            o.whatToBring = jsonObject.optString("what_to_bring")
            o.parkingInfo = jsonObject.optString("parking_info")
            o.xpassOptedIn = jsonObject.optBoolean("xpass_opted_in")
            // optString never returns null, so covidWaiver is non-null on this path even though
            // the field allows null.
            o.covidWaiver = jsonObject.optString("covid_waiver")
            o.covidWaiverEnabled = jsonObject.optBoolean("covid_waiver_enabled")
            o.classesAvailable = jsonObject.optBoolean("classes_available")

            // Each instructor object is parsed in array order and appended. A missing
            // "instructors" array leaves the list empty.
            instructors?.jsonObjects()?.forEach {
                val f = XpassInstructorModel.fromJson(it)
                o.instructors.add(f)
            }

            // Days are looked up as monday through sunday. A day that is absent, or has an empty
            // array, adds no hours entry.
            jsonObject.optJSONObject("hours")?.let { hours ->
                for (idx in 0..6) {
                    val day = hours.optJSONArray(dayName(idx))
                    if (day != null) {
                        if (day.length() < 1) {
                            continue
                        }
                        // Only the first [open, close] pair of a day is used
                        val times = day.get(0) as JSONArray
                        // The cast and the get calls throw if the first entry is not an array or
                        // has fewer than two items. That exception escapes fromJson.
                        val open = times.get(0).toString()
                        val close = times.get(1).toString()
                        // Both times must be non-empty. For example, ["", "17:00"] adds nothing
                        // for that day.
                        if (open.isNotEmpty() && close.isNotEmpty()) {
                            // hours defaults to a non-null list, so the safe call always adds on
                            // models built here.
                            o.hours?.add(XpassStudioHours(dayName(idx), listOf(open, close)))
                        }
                    }
                }
            }

            return o
        }

        /**
         * Index 0 maps to monday and 6 to sunday. Any other index gives "", but fromJson only
         * passes 0 through 6.
         */
        private fun dayName(idx: Int): String {
            when (idx) {
                0 -> return "monday"
                1 -> return "tuesday"
                2 -> return "wednesday"
                3 -> return "thursday"
                4 -> return "friday"
                5 -> return "saturday"
                6 -> return "sunday"
            }

            return ""
        }

        fun createPlaceholders(count: Int): List<XpassStudioModel> {
            // A count of zero or less yields an empty list. Each placeholder is a separate object
            // with otherwise default fields.
            return (0 until count).map { XpassStudioModel(placeholder = true) }
        }

        /**
         * The fixed values include ten instructors from XpassInstructorModel.samples.
         */
        fun sample(): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = "rowhouse-chelsea"
            studioModel.name = "Chelsea"
            studioModel.street = "100 Sample St."
            studioModel.city = "New York"
            studioModel.state = "NY"
            studioModel.zip = "10011"
            studioModel.timezone = "America/New_York"
            studioModel.latitude = 40.7452699
            studioModel.longitude = -73.9977879
            studioModel.phone = "+15555550100"
            studioModel.instructors = XpassInstructorModel.samples(10).toMutableList()
            studioModel.bannerImageName = ""
            studioModel.brandSlug = "rowhouse"
            return studioModel
        }

        /**
         * These are the same values as sample(), but the instructor list stays empty and brandSlug
         * stays "".
         */
        fun sampleWithoutInstructors(): XpassStudioModel {
            val studioModel = XpassStudioModel()
            studioModel.identifier = "rowhouse-chelsea"
            studioModel.name = "Chelsea"
            studioModel.street = "100 Sample St."
            studioModel.city = "New York"
            studioModel.state = "NY"
            studioModel.zip = "10011"
            studioModel.timezone = "America/New_York"
            studioModel.latitude = 40.7452699
            studioModel.longitude = -73.9977879
            studioModel.phone = "+15555550100"
            studioModel.bannerImageName = ""
            return studioModel
        }

        /**
         * Sets each studio's distance field in meters from the given location, then sorts by
         * that distance. The returned list holds the same studio objects, now mutated.
         */
        fun MutableList<XpassStudioModel>.sortedByDistance(location: Location): List<XpassStudioModel> {
            // The result is a new list, so the receiver keeps its order, but each studio's
            // distance is overwritten. sortedBy is stable, so studios at equal distance keep their
            // input order.
            return mutableListOf<XpassStudioModel>()
                .apply {
                    this@sortedByDistance.forEach { studio ->
                        studio.distance = location.distanceTo(studio.toLocation())
                        add(studio)
                    }
                }
                .sortedBy { it.distance }
        }
    }

    /**
     * The reads follow writeToParcel one for one. Any shift in order makes every later field
     * decode from the wrong bytes.
     */
    class ParcelCreator : Parcelable.Creator<XpassStudioModel> {
        override fun createFromParcel(parcel: Parcel): XpassStudioModel {
            val studioId = parcel.readString()
            val studioName = parcel.readString()
            val instructorCount = parcel.readInt()
            val instructors = mutableListOf<XpassInstructorModel>().apply {
                repeat(instructorCount) { add(XpassInstructorModel.CREATOR.createFromParcel(parcel)) }
            }
            val street = parcel.readString()
            val street2 = parcel.readString()
            val city = parcel.readString()
            val state = parcel.readString()
            val zip = parcel.readString()
            val timeZone = parcel.readString()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val phone = parcel.readString()
            val email = parcel.readString()
            val bannerImageName = parcel.readString()
            val brandSlug = parcel.readString()
            val selected = parcel.readInt() != 0
            val scheduleSize = parcel.readInt()
            val schedule = mutableSetOf<XpassClassModel>().apply {
                repeat(scheduleSize) { add(XpassClassModel.CREATOR.createFromParcel(parcel)) }
            }
            // The class loader passed here is used to resolve the Location class.
            val location = parcel.readParcelable<Location>(XpassStudioModel::class.java.classLoader)
            val enabled = parcel.readInt() != 0
            val placeholder = parcel.readInt() != 0
            val classesAvailable = parcel.readInt() != 0
            // This mirrors the null flag. A 0 means no size and no entries follow, and the field
            // stays null.
            val hours = if (parcel.readInt() != 0) {
                mutableListOf<XpassStudioHours>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        this.add(XpassStudioHours.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            val xpassOptedIn = parcel.readInt() != 0
            val whatToBring = parcel.readString()
            val parkingInfo = parcel.readString()
            val covidWaiverEnabled = parcel.readInt() != 0
            val covidWaiver = parcel.readString()

            // Every string except covidWaiver goes through !!, so a null read there throws
            // NullPointerException. covidWaiver is passed through as nullable.
            return XpassStudioModel(studioId!!,
                    studioName!!,
                    instructors,
                    street!!,
                    street2!!,
                    city!!,
                    state!!,
                    zip!!,
                    timeZone!!,
                    latitude,
                    longitude,
                    phone!!,
                    email!!,
                    bannerImageName!!,
                    brandSlug!!,
                    selected,
                    schedule,
                    location!!,
                    enabled,
                    placeholder,
                    classesAvailable,
                    hours,
                    xpassOptedIn,
                    whatToBring!!,
                    parkingInfo!!,
                    covidWaiverEnabled,
                    covidWaiver)
        }

        /**
         * The framework fills this array in its own code, so it starts with all slots null.
         */
        override fun newArray(size: Int): Array<XpassStudioModel?> {
            return arrayOfNulls(size)
        }
    }
}
