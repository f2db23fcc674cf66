/*
 * Holds schedule data: the user role, the class and studio lists, the selected studio, the brand
 * and the chosen date. It turns that data into parameter maps for a class search. Raw class lists
 * come in through allClasses and setBookableClasses, and the read-only views filter them by the
 * free flag each time they are read. Only the six constructor fields go through a Parcel, in one
 * fixed order that writeToParcel and CREATOR must share. The date, search text, service types and
 * class lists set after construction are not written.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import app.extensions.formatDate
import app.extensions.withHourOfDay
import app.extensions.withTime
import app.model3.UserRole
import app.res.BookingHours.kClassStartHour
import app.xpass.ClassSearchRequest
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Date

class XpassScheduleModel(
        val state: UserRole = UserRole.STUDIO,
        var classes: List<XpassClassModel> = listOf(),
        var studio: XpassStudioModel = XpassStudioModel(),
        var studios: List<XpassStudioModel> = listOf(),
        var favorites: List<XpassStudioModel> = listOf(),
        private val brand: XpassBrandModel = XpassBrandModel()) : Parcelable {

    /**
     * Stored exactly as passed in; the free filter is applied only when getBookableClasses reads
     * it.
     */
    private var bookableClasses: List<XpassClassModel> = ArrayList()
    private var onlyAvailable: Boolean = false
    var allClasses: List<XpassClassModel> = ArrayList()

    var serviceTypes: MutableList<XpassServiceTypeModel> = ArrayList()
    var serviceType: XpassServiceTypeModel = XpassServiceTypeModel("Group", 0)

    var date: Date = Date()
    var searchText = ""

    /**
     * Recomputed from allClasses on each access, so it follows any reassignment of that list.
     */
    private val availableClasses: List<XpassClassModel>
        get() = allClasses.filter { it.free }

    /**
     * When onlyAvailable is true only free classes are shown; otherwise the full list is returned.
     */
    val displayedClasses: List<XpassClassModel>
        get() = if (onlyAvailable) availableClasses else allClasses

    fun getBookableClasses(): List<XpassClassModel> {
        return bookableClasses.filter { it.free }
    }

    fun setBookableClasses(list: List<XpassClassModel>) {
        bookableClasses = list
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toParamMap(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["location_id"] = this.studio.identifier
        params["date"] = date.formatDate("yyy-MM-dd")
        return params
    }

    /**
     * The window runs from a start hour to 23:59:59 of the same date. For today, called at 14:20,
     * the start hour is 14; for any other date it is kClassStartHour. Both ends are formatted as
     * local timestamps with no zone.
     */
    fun buildRequestParams(date: Date, lng: LatLng?): HashMap<String, Any> {
        // Today's search starts at the current hour, other days at the first class hour
        val start: Date
        start = if (DateUtils.isToday(date.time))
            date.withHourOfDay(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        else
            date.withHourOfDay(kClassStartHour.toInt())
        val end = date.withTime(23, 59, 59)
        val startStrDate = start.formatDate("yyyy-MM-dd'T'HH:mm:ss")
        val endStrDate = end.formatDate("yyyy-MM-dd'T'HH:mm:ss")
        val params: HashMap<String, Any> = HashMap()
        params["start_start_time"] = startStrDate
        params["end_time"] = endStrDate

        // Coordinates and the fixed "50" distance are added only for the FREE role with a non-null
        // location; every other role, or a missing location, sends no geographic filter.
        when (state) {
            UserRole.FREE -> {
                if (lng != null) {
                    params["lat"] = lng.latitude
                    params["lng"] = lng.longitude
                    params["distance"] = "50"
                }
            }
            else -> {}
        }

        // The default studio has an empty identifier, and in that case no locations filter is
        // sent.
        if (studio.identifier.isNotEmpty()) {
            params["locations"] = studio.identifier
        }

        return params
    }

    /**
     * Each list is written as its size followed by its items, so createFromParcel knows how many
     * items to read back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
        out.writeInt(this.classes.size)
        this.classes.forEach { item ->
            item.writeToParcel(out, flags)
        }
        this.studio.writeToParcel(out, flags)

        out.writeInt(this.studios.size)
        this.studios.forEach { item ->
            item.writeToParcel(out, flags)
        }

        out.writeInt(this.favorites.size)
        this.favorites.forEach { item ->
            item.writeToParcel(out, flags)
        }

        this.brand.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<XpassScheduleModel> = object : Parcelable.Creator<XpassScheduleModel> {
            override fun createFromParcel(source: Parcel): XpassScheduleModel {
                // Reads must mirror writeToParcel step for step; valueOf throws
                // IllegalArgumentException if the stored name is not a UserRole constant.
                val state = UserRole.valueOf(source.readString())
                val classes: ArrayList<XpassClassModel> = arrayListOf()
                (0 until source.readInt()).mapTo(classes) { XpassClassModel.CREATOR.createFromParcel(source) }
                val studio = XpassStudioModel.CREATOR.createFromParcel(source)

                val studios: ArrayList<XpassStudioModel> = arrayListOf()
                (0 until source.readInt()).mapTo(studios) { XpassStudioModel.CREATOR.createFromParcel(source) }

                val favorites: ArrayList<XpassStudioModel> = arrayListOf()
                (0 until source.readInt()).mapTo(favorites) { XpassStudioModel.CREATOR.createFromParcel(source) }

                // The brand is read last, matching its position at the end of writeToParcel.
                return XpassScheduleModel(state, classes, studio, studios, favorites, XpassBrandModel.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<XpassScheduleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
