/*
 * Models a shorter instructor entry that Gson fills from JSON and that can be passed through a
 * Parcel. Writing and reading mirror each other field by field, with a 0/1 flag before the
 * optional sameAs list. The stored headshot value is exposed only through a getter that switches
 * http: to https:. equals, hashCode and toString all use the raw stored headshot value, not the
 * rewritten one.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Among the strings only name is non-null; here id and clubreadyId may be null, unlike in
 * InstructorDetail.
 */
class InstructorsItem(@SerializedName("name")
                      val name: String,
                      @SerializedName("description")
                      val description: String?,
                      @SerializedName("same_as")
                      val sameAs: List<SameAsItem>?,
                      @SerializedName("id")
                      val id: String?,
                      @SerializedName("clubready_id")
                      val clubreadyId: String?,
                      @SerializedName("show_bio")
                      val showBio: Boolean,
                      @SerializedName("hero_url")
                      val heroUrl: String?,
                      @SerializedName("headshot_url")
                      private val rawHeadshotUrl: String?,
                      @SerializedName("title")
                      val title: String?): Parcelable {

    // Computed on access so it also works for instances Gson creates without calling the constructor
    val headshotUrl: String?
        get() = rawHeadshotUrl?.replace("http:", "https:")

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructorsItem) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (sameAs != other.sameAs) return false
        if (id != other.id) return false
        if (clubreadyId != other.clubreadyId) return false
        if (showBio != other.showBio) return false
        if (heroUrl != other.heroUrl) return false
        if (rawHeadshotUrl != other.rawHeadshotUrl) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Uses the same 31-based combination over the same fields that equals checks, so equal items
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (sameAs?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (clubreadyId?.hashCode() ?: 0)
        result = 31 * result + showBio.hashCode()
        result = 31 * result + (heroUrl?.hashCode() ?: 0)
        result = 31 * result + (rawHeadshotUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstructorsItem(" +
                "name=$name, " +
                "description=$description, " +
                "sameAs=$sameAs, " +
                "id=$id, " +
                "clubreadyId=$clubreadyId, " +
                "showBio=$showBio, " +
                "heroUrl=$heroUrl, " +
                "headshot=$rawHeadshotUrl, " +
                "title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
        // 0 marks a null list. 1 is followed by the count and then each SameAsItem's own data, so
        // an empty list stays distinct from null.
        if(sameAs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sameAs.size)
            for(sameDto in sameAs) {
                sameDto.writeToParcel(dest, flags)
            }
        }

        dest.writeString(id)
        dest.writeString(clubreadyId)
        dest.writeInt(if (showBio) 1 else 0)
        dest.writeString(heroUrl)
        dest.writeString(rawHeadshotUrl)
        dest.writeString(title)
    }

    companion object CREATOR: Parcelable.Creator<InstructorsItem> {
        override fun createFromParcel(source: Parcel): InstructorsItem {
            // Arguments are read in the order writeToParcel wrote them. name uses !!, so a null at
            // that position throws NullPointerException.
            return InstructorsItem(source.readString()!!,
                    source.readString(),
                    if(source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        val sameAs = ArrayList<SameAsItem>(size)
                        for(i in 0 until size) {
                            val dto = SameAsItem.CREATOR.createFromParcel(source)
                            sameAs.add(dto)
                        }
                        sameAs
                    },
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString())
        }

        /**
         * Allocates the typed array the Parcelable machinery asks for, with every entry null.
         */
        override fun newArray(size: Int): Array<InstructorsItem?> {
            return arrayOfNulls<InstructorsItem>(size)
        }
    }
}
