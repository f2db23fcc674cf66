/*
 * Models a challenge with its dates, milestones, progress segments and link texts, filled by Gson
 * from the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must walk the fields in the same order, since a
 * Parcel has no field names. Each nullable Int or Boolean is sent as a presence int: 0 for null,
 * or 1 followed by the value. The milestone list is sent as a presence int, a count, and then each
 * milestone's own fields.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Challenge(
    @SerializedName("challenge_type")
    val challengeType: String?,
    @SerializedName("id")
    val challengeId: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("milestone_unit")
    val milestoneUnit: String?,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("learn_more_url")
    val learnMoreUrl: String?,
    @SerializedName("opted_in")
    val optedIn: Boolean?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("achieved")
    val achieved: Boolean?,
    @SerializedName("attendance_count")
    val attendanceCount: Int?,
    @SerializedName("hide_end_date")
    val hideEndDate: Boolean?,
    @SerializedName("challenge_milestone_default_image")
    val challengeMilestoneDefaultImage: String?,
    @SerializedName("flag_image")
    val flagImage: String?,
    @SerializedName("milestones")
    val milestones: List<ChallengeMilestone>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("action_url_text")
    val actionUrlText: String?,
    @SerializedName("action_url")
    val actionUrl: String?,
    @SerializedName("current_segment")
    val currentSegment: Int?,
    @SerializedName("total_segments")
    val totalSegments: Int?,
    @SerializedName("terms_url_text")
    val termsUrlText: String?,
    @SerializedName("terms_url")
    val termsUrl: String?

) : Parcelable {

    // Reads fields in writeToParcel's order, so changing one side alone shifts every later read.
    // For a Boolean, a flag of 0 gives null; otherwise the next int is true when nonzero, so true
    // reads from 1, 1 and false from 1, 0. Milestones read the flag, then a count, then that many
    // records through ChallengeMilestone's CREATOR. A count of 0 gives an empty list, not null.
    private constructor(parcel: Parcel) : this(
        parcel.readString(), // type
        parcel.readInt(), // challenge id
        parcel.readString(), // name
        parcel.readString(), // description
        parcel.readString(), // start date
        parcel.readString(), // end date
        parcel.readString(), // milestone unit
        parcel.readString(), // cta
        parcel.readString(), // learn more Url
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // opted in
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // active
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // achieved
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }, // attendance count
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, // hide end date
        parcel.readString(), // challenge milestone default image
        parcel.readString(), // flag image
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { count -> ArrayList<ChallengeMilestone>(count).apply { for (i in 0..count-1) { add(ChallengeMilestone.CREATOR.createFromParcel(parcel)) } } } }, // milestones
        parcel.readString(), // title,
        parcel.readString(), // action url text,
        parcel.readString(), // action url,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }, // current segment
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }, // total segments
        parcel.readString(), // terms url text
        parcel.readString() // terms url
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel) = Challenge(parcel)
            override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
        }
    }

    // Prints every field, using the label id for challengeId.
    override fun toString(): String {
        return "Challenge(challengeType=$challengeType, id=$challengeId, name=$name, description=$description, startDate=$startDate, endDate=$endDate, milestoneUnit=$milestoneUnit, cta=$cta, learnMoreUrl=$learnMoreUrl, optedIn=$optedIn, active=$active, achieved=$achieved, attendanceCount=$attendanceCount, hideEndDate=$hideEndDate, challengeMilestoneDefaultImage=$challengeMilestoneDefaultImage, flagImage=$flagImage, milestones=$milestones, title=$title, actionUrlText=$actionUrlText, actionUrl=$actionUrl, currentSegment=$currentSegment, totalSegments=$totalSegments, termsUrlText=$termsUrlText, termsUrl=$termsUrl)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(challengeType)
        writeInt(challengeId)
        writeString(name)
        writeString(description)
        writeString(startDate)
        writeString(endDate)
        writeString(milestoneUnit)
        writeString(cta)
        writeString(learnMoreUrl)
        // Nullable Booleans take two ints: 1, then 1 or 0 for true or false. Null takes a single
        // 0.
        optedIn.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        active.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        achieved.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        // An attendanceCount of 12 writes 1 then 12. Null writes 0 alone, and the reader then
        // moves straight on to hideEndDate.
        attendanceCount.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        hideEndDate.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            }
        }
        writeString(challengeMilestoneDefaultImage)
        writeString(flagImage)
        // Writes the flag, the list size, then each milestone in list order. An empty list writes
        // 1, 0 and reads back as an empty list rather than null.
        milestones.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                it.forEach { milestone ->
                    milestone.writeToParcel(this, flags)
                }
            }
        }
        writeString(title)
        writeString(actionUrlText)
        writeString(actionUrl)
        // Segment values follow the same flag-then-value scheme, so a null currentSegment
        // alongside a totalSegments of 4 writes 0, 1, 4.
        currentSegment.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        totalSegments.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        // The two terms strings close the record. Any new field must be added at the same position
        // on both the write and read sides.
        writeString(termsUrlText)
        writeString(termsUrl)
    }
}
