/*
 * Holds membership content parsed by Gson: an optional title and subtitle, a text and a list of
 * description lines for each of the bronze, silver and gold tiers, and a list of Tier values.
 * writeToParcel emits the fields in a fixed sequence and CREATOR reads them back in exactly that
 * sequence. A Parcel carries no field names, so one misplaced read shifts every later value.
 * Equality covers all nine fields, and the hash mixes them in the same order.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MembershipDetails(
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("bronze_text")
    val bronzeText: String,
    @SerializedName("bronze_description")
    val bronzeDescription: List<String>,
    @SerializedName("silver_text")
    val silverText: String,
    @SerializedName("silver_description")
    val silverDescription: List<String>,
    @SerializedName("gold_text")
    val goldText: String,
    @SerializedName("gold_description")
    val goldDescription: List<String>,
    @SerializedName("tiers")
    val tiers: List<Tier>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order of writes: title, subtitle, then the text and description list for each tier from
     * bronze to gold, and finally the Tier count followed by each Tier.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(bronzeText)
        parcel.writeStringList(bronzeDescription)
        parcel.writeString(silverText)
        parcel.writeStringList(silverDescription)
        parcel.writeString(goldText)
        parcel.writeStringList(goldDescription)
        // Tiers are written through their own writeToParcel with a count prefix rather than as a
        // typed list, which is why the reader loops over Tier.CREATOR.
        parcel.writeInt(tiers.size)
        tiers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipDetails) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (bronzeText != other.bronzeText) return false
        if (bronzeDescription != other.bronzeDescription) return false
        if (silverText != other.silverText) return false
        if (silverDescription != other.silverDescription) return false
        if (goldText != other.goldText) return false
        if (goldDescription != other.goldDescription) return false
        if (tiers != other.tiers) return false

        return true
    }

    override fun hashCode(): Int {
        // title and subtitle are nullable. Kotlin's hashCode extension on a nullable receiver
        // returns 0 for null, so a missing title adds 0 before the first multiplication by 31.
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + bronzeText.hashCode()
        result = 31 * result + bronzeDescription.hashCode()
        result = 31 * result + silverText.hashCode()
        result = 31 * result + silverDescription.hashCode()
        result = 31 * result + goldText.hashCode()
        result = 31 * result + goldDescription.hashCode()
        result = 31 * result + tiers.hashCode()
        return result
    }

    override fun toString(): String {
        return "MembershipDetails(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "bronzeText=$bronzeText, " +
                "bronzeDescription=$bronzeDescription, " +
                "silverText=$silverText, " +
                "silverDescription=$silverDescription, " +
                "goldText=$goldText, " +
                "goldDescription=$goldDescription, " +
                "tiers=$tiers" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MembershipDetails> {
            override fun createFromParcel(source: Parcel): MembershipDetails {
                val title = source.readString()
                val subtitle = source.readString()
                // The non-null fields use !!, so a parcel holding null at one of these positions
                // makes createFromParcel throw a NullPointerException instead of building a
                // partial object.
                val bronzeText = source.readString()!!
                val bronzeDescription = source.createStringArrayList()!!
                val silverText = source.readString()!!
                val silverDescription = source.createStringArrayList()!!
                val goldText = source.readString()!!
                val goldDescription = source.createStringArrayList()!!
                // This is read after the three description lists, matching the position where
                // writeToParcel put tiers.size. A count of 0 gives an empty tier list.
                val tierLength = source.readInt()
                val copy = mutableListOf<Tier>()
                for (i in 0 until tierLength) {
                    copy.add(Tier.CREATOR.createFromParcel(source))
                }

                return MembershipDetails(
                    title = title,
                    subtitle = subtitle,
                    bronzeText = bronzeText,
                    bronzeDescription = bronzeDescription,
                    silverText = silverText,
                    silverDescription = silverDescription,
                    goldText = goldText,
                    goldDescription = goldDescription,
                    tiers = copy
                )
            }

            override fun newArray(size: Int): Array<MembershipDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
