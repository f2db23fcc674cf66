/*
 * Holds a member's session data, parsed from JSON by the Gson field names, and lets it pass
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed
 * sequence and writes each list as a count followed by its elements.
 * ParcelCreator.createFromParcel reads the fields back in exactly that sequence, so the two
 * methods must always change together. The nested member type and list element types write and
 * read their own records inline in the same stream.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Represents a registered user's session with their access token, PII, member information, etc.
 */
data class UserSession(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("access_token_expires_at")
    val accessTokenExpiresAt: Long,
    @SerializedName("brand_id")
    val brandId: String,
    @SerializedName("attendance_count")
    val attendanceCount: Int = 0,
    @SerializedName("is_frozen")
    val isFrozen: Boolean = false,
    @SerializedName("member_type")
    val memberType: MemberType,
    @SerializedName("locations")
    val locations: List<Studio>,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("instructors")
    val instructors: List<InstructorSummary> = emptyList(),
    @SerializedName("class_categories")
    val classCategories: List<ClassCategorySummary> = emptyList(),
    @SerializedName("clubready_id")
    val clubreadyId: String?,
    @SerializedName("class_points_opted_in")
    val fendeTraOptedIn: Boolean = false
) : Parcelable {
    /** The member's full name (the activity tab's stats share image carries it). */
    val userName: String get() = "$firstName $lastName"


    /**
     * Gets the user's full name by joining their first name with their last name.
     *
     * @return a [String] representing the user's full name
     */
    val fullName: String
        get() = "$firstName $lastName"

    /**
     * Returns 0 to declare no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the whole format: no tags are written, so inserting or
        // reordering one write shifts every later read in createFromParcel.
        out.writeString(email)
        out.writeString(accessToken)
        out.writeLong(accessTokenExpiresAt)
        out.writeString(brandId)
        out.writeInt(attendanceCount)
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        out.writeInt(if (isFrozen) 1 else 0)
        memberType.writeToParcel(out, flags)
        // Each list is written as its size and then its elements, so two studios become 2 followed
        // by two studio records, and the reader uses that count to know how many records to
        // consume.
        out.writeInt(locations.size)
        for (studio in locations) {
            studio.writeToParcel(out, flags)
        }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeInt(instructors.size)
        for (instructor in instructors) {
            instructor.writeToParcel(out, flags)
        }
        out.writeInt(classCategories.size)
        for (classCategory in classCategories) {
            classCategory.writeToParcel(out, flags)
        }
        // clubreadyId and email may be null; writeString records the null, so readString returns
        // null for them.
        out.writeString(clubreadyId)
        out.writeInt(if (fendeTraOptedIn) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<UserSession> {
        override fun createFromParcel(parcel: Parcel): UserSession {
            // The named arguments follow the write order, and Kotlin evaluates arguments in source
            // order, so each read consumes the stream in the sequence writeToParcel used.
            return UserSession(
                email = parcel.readString(),
                accessToken = parcel.readString()!!,
                accessTokenExpiresAt = parcel.readLong(),
                brandId = parcel.readString()!!,
                attendanceCount = parcel.readInt(),
                isFrozen = parcel.readInt() != 0,
                memberType = MemberType.CREATOR.createFromParcel(parcel),
                locations = run {
                    val locationsLen = parcel.readInt()
                    List(locationsLen) { Studio.CREATOR.createFromParcel(parcel) }
                },
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                instructors = run {
                    val instructorsLen = parcel.readInt()
                    List(instructorsLen) { InstructorSummary.CREATOR.createFromParcel(parcel) }
                },
                classCategories = run {
                    val classCategoriesLen = parcel.readInt()
                    List(classCategoriesLen) { ClassCategorySummary.CREATOR.createFromParcel(parcel) }
                },
                clubreadyId = parcel.readString(),
                fendeTraOptedIn = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserSession?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSession> = ParcelCreator()

        /**
         * Gives callers a non-null UserSession that holds no parsed data: memberType is INACTIVE,
         * every list is empty and the nullable fields are null.
         */
        val empty = UserSession(
            email = null,
            accessToken = "",
            accessTokenExpiresAt = 0L,
            brandId = "",
            attendanceCount = 0,
            isFrozen = false,
            memberType = MemberType.INACTIVE,
            locations = emptyList(),
            firstName = "",
            lastName = "",
            instructors = emptyList(),
            classCategories = emptyList(),
            clubreadyId = null,
            fendeTraOptedIn = false
        )
    }
}
