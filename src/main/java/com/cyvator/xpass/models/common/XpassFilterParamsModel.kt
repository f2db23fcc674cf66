/*
 * Holds a set of filter choices (score range, time slot, distance, a brand list and an optional
 * location) and passes them between Android components as a Parcelable. create() builds a preset,
 * copyWith() derives variants from an existing instance, and getFilterGroups() turns the fields
 * into one ChartFilter per SortKey. writeToParcel and FilterParamsCreator.createFromParcel use one
 * shared field order, so a change to either must be made in the other too. equals and hashCode
 * both cover all five fields, so they stay consistent.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.main.ScreenModel
import app.model3.Brand
import app.model3.DistanceFilter
import app.model3.ScoreRange
import app.model3.SortKey
import app.model3.TimeSlot
import com.cyvator.xpass.core.XpassLocationModel
import app.xpass.models.ChartFilter

/**
 * The brands default is a new mutable copy of Brand.getVisibleBrands(), so each instance built
 * without a list gets its own list.
 */
data class XpassFilterParamsModel(
    var points: ScoreRange? = null,
    var time: TimeSlot? = null,
    var distance: DistanceFilter? = null,
    val brands: MutableList<Brand> = Brand.getVisibleBrands().toMutableList(),
    var location: XpassLocationModel? = null
): ScreenModel(), Parcelable {


    companion object {

        fun create(): XpassFilterParamsModel {

            val filterParams = XpassFilterParamsModel()
            filterParams.apply {

                points = ScoreRange.RANGE3
                distance = DistanceFilter.MILE1
                time = TimeSlot.TIME1

                // These are appended to the default brand list, not swapped in for it, so the
                // preset holds the visible brands followed by these two.
                brands.addAll(listOf(
                    Brand.AKT, Brand.YOGASIX
                ))

            }

            return filterParams

        }

        // -- PARCELABLE INTEGRATION --

        @JvmField
        val CREATOR: Parcelable.Creator<XpassFilterParamsModel> = FilterParamsCreator()

        class FilterParamsCreator: Parcelable.Creator<XpassFilterParamsModel>{

            override fun createFromParcel(parcel: Parcel): XpassFilterParamsModel {

                // Each nullable enum is read as a flag int, then its name only when the flag is
                // non-zero; reads must follow writeToParcel's order, and valueOf throws if the
                // name matches no constant.
                val points: ScoreRange? = if (parcel.readInt() != 0) ScoreRange.valueOf(parcel.readString()) else null
                val time: TimeSlot? = if (parcel.readInt() != 0)TimeSlot.valueOf(parcel.readString()) else null
                val distance: DistanceFilter? = if (parcel.readInt() != 0) DistanceFilter.valueOf(parcel.readString()) else null

                // The count comes before the names so the loop knows how many strings to read; a
                // count of 0 gives an empty list.
                val brandsCount = parcel.readInt()
                val brands: MutableList<Brand> = ArrayList(brandsCount)
                repeat(brandsCount) {
                    brands.add(Brand.valueOf(parcel.readString()))
                }

                // The location is nested in the same parcel right after the brand names and is
                // read by its own creator.
                val location: XpassLocationModel? = if (parcel.readInt() != 0) XpassLocationModel.CREATOR.createFromParcel(parcel) else null

                return XpassFilterParamsModel(points, time, distance, brands, location)

            }


            override fun newArray(size: Int): Array<XpassFilterParamsModel?> {
                return arrayOfNulls(size)
            }

        }

    }

    // -- COPY --

    fun copyWith(
        points: ScoreRange? = this.points,
        time: TimeSlot? = this.time,
        distance: DistanceFilter? = this.distance,
        brands: MutableList<Brand> = this.brands,
        location: XpassLocationModel? = this.location
    ): XpassFilterParamsModel {

        // Any argument left out takes the current value; the default brands argument is this very
        // list object, so adding to the copy's brands also changes this instance's brands.
        return XpassFilterParamsModel(points, time, distance, brands, location)

    }

    // -- HELPERs --

    fun getFilterGroups(): List<ChartFilter> {

        // One group per sort key, in SortKey.all order; a null field gives a group with an empty
        // filter list, and keys not matched below also get an empty group.
        return SortKey.all.map { sort ->
            val filters = mutableListOf<Any>()
            when (sort) {
                SortKey.POINTS -> {
                    points?.also { filters.add(it) }
                }
                SortKey.TIME -> {
                    time?.also { filters.add(it) }
                }
                SortKey.DISTANCE -> {
                    distance?.also { filters.add(it) }
                }
                SortKey.BRANDS -> {
                    // All brands go into one group in list order, so the group can hold several
                    // values where the other keys hold at most one.
                    filters.addAll(brands)
                }
                else -> { }
            }
            ChartFilter(sort, filters.toList())
        }

    }

    // -- OBJECT METHODS --

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        return when(other) {
            is XpassFilterParamsModel -> {
                when {
                    // brands is compared with list equality, so two models with the same brands in
                    // a different order are not equal.
                    points != other.points -> false
                    time != other.time -> false
                    distance != other.distance -> false
                    brands != other.brands -> false
                    location != other.location -> false
                    else -> true
                }
            }
            else -> false
        }

    }

    override fun hashCode(): Int {

        // Mixes the same five fields that equals checks, using 0 for null, so models that are
        // equal also hash alike.
        var result = points?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        result = 31 * result + brands.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        return result

    }

    override fun toString(): String {

        return "XpassFilterParamsModel(point=$points, time=$time, distance=$distance, brands=$brands, location=$location)"

    }

    // -- PARCELABLE METHODS --

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: each nullable enum is 0, or 1 then its name; brands are a count then each name;
     * location is a flag then its own data, e.g. points RANGE3 and time null write 1, "RANGE3", 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also { parcel ->

            if (points == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeString(points!!.name)
            }

            if (time == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeString(time!!.name)
            }

            if (distance == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeString(distance!!.name)
            }

            out.writeInt(brands.size)
            brands.forEach { parcel.writeString(it.name) }

            if (location == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The location writes its fields into the same parcel and gets the same flags.
                location!!.writeToParcel(out, flags)
            }

        }
    }

}
