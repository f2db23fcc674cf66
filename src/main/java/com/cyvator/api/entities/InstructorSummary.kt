/*
 * Holds an instructor's name, ID and optional global ID as parsed from JSON and passes it through
 * Parcels as three strings. writeToParcel and InstructorSummaryCreator keep the same order, name
 * then id then globalId, and equals and hashCode cover those same three fields.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A smaller object for information related to an instructor.
 */
data class InstructorSummary(
        /** Instructor's name */
        @SerializedName("name") val name: String,
        /** Instructor's ID */
        @SerializedName("id") val id: String,
        /** Instructor's global ID */
        @SerializedName("global_id") val globalId: String?
) : Parcelable {
    override fun describeContents(): Int  = 0

    override fun toString(): String {
        return "InstructorSummary(name=$name, id=$id, globalId=$globalId)"
    }

    /**
     * Written as plain strings with no presence flags; Parcel's writeString records a null
     * globalId itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
        out.writeString(this.id)
        out.writeString(this.globalId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructorSummary) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (globalId != other.globalId) return false

        return true
    }

    /**
     * Starts from the hash of name and folds in id and globalId with 31 as the multiplier, using 0
     * for a null globalId.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (globalId?.hashCode() ?: 0)
        return result
    }

    class InstructorSummaryCreator : Parcelable.Creator<InstructorSummary> {
        /**
         * The !! on name and id throws NullPointerException if the parcel held null there, keeping
         * the non-null property types true.
         */
        override fun createFromParcel(parcel: Parcel) = InstructorSummary(
                parcel.readString()!!, // name
                parcel.readString()!!, // id
                parcel.readString() // globalId
        )

        override fun newArray(size: Int) = arrayOfNulls<InstructorSummary?>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where the Parcelable framework looks it up.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = InstructorSummaryCreator()
    }
}
