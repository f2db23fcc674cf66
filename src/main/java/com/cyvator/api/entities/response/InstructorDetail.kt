/*
 * Models an instructor's full profile, which Gson maps from JSON, and makes it a Parcelable so it
 * can be passed between Android components. writeToParcel lays the fields out in one fixed order,
 * and createFromParcel reads them back in that same order as constructor arguments, which Kotlin
 * evaluates left to right. Any change to the order or encoding in one method must be matched in
 * the other. The nullable lists and the review data get a 0/1 presence flag, while nullable
 * strings rely on Parcel's own null handling for writeString and readString.
 */
package com.cyvator.api.entities.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.InstructorReviewDataResponse

class InstructorDetail(@SerializedName("facebook_url")
                       val facebookUrl: String?,
                       @SerializedName("spotify_playlist_url")
                       val spotifyPlaylistUrl: String?,
                       @SerializedName("global_id")
                       val globalId: String,
                       @SerializedName("bio")
                       val bio: String?,
                       @SerializedName("description")
                       val description: String?,
                       @SerializedName("same_as")
                       val sameAs: List<SameAsItem>?,
                       @SerializedName("hero_url")
                       val heroUrl: String?,
                       @SerializedName("title")
                       val title: String?,
                       @SerializedName("schedule_entries")
                       val scheduleEntries: List<ScheduleEntry>?,
                       @SerializedName("spotify_handle")
                       val spotifyHandle: String?,
                       @SerializedName("twitter_handle")
                       val twitterHandle: String?,
                       @SerializedName("instagram_handle")
                       val instagramHandle: String?,
                       @SerializedName("quote")
                       val quote: String?,
                       @SerializedName("show_bio")
                       val showBio: Boolean,
                       @SerializedName("extra_description")
                       val extraDescription: String?,
                       @SerializedName("headshot_url")
                       val headshotUrl: String?,
                       @SerializedName("name")
                       val name: String,
                       @SerializedName("facebook_handle")
                       val facebookHandle: String?,
                       @SerializedName("id")
                       val id: String,
                       @SerializedName("seq")
                       val seq: Int,
                       @SerializedName("clubready_id")
                       val clubreadyId: String,
                       @SerializedName("review_data")
                       val reviewData: InstructorReviewDataResponse?) : Parcelable {
    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every constructor field in declaration order. The lists compare element by element
    // through List.equals, so two instances built from the same data are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructorDetail) return false

        if (facebookUrl != other.facebookUrl) return false
        if (spotifyPlaylistUrl != other.spotifyPlaylistUrl) return false
        if (globalId != other.globalId) return false
        if (bio != other.bio) return false
        if (description != other.description) return false
        if (sameAs != other.sameAs) return false
        if (heroUrl != other.heroUrl) return false
        if (title != other.title) return false
        if (scheduleEntries != other.scheduleEntries) return false
        if (spotifyHandle != other.spotifyHandle) return false
        if (twitterHandle != other.twitterHandle) return false
        if (instagramHandle != other.instagramHandle) return false
        if (quote != other.quote) return false
        if (showBio != other.showBio) return false
        if (extraDescription != other.extraDescription) return false
        if (headshotUrl != other.headshotUrl) return false
        if (name != other.name) return false
        if (facebookHandle != other.facebookHandle) return false
        if (id != other.id) return false
        if (seq != other.seq) return false
        if (clubreadyId != other.clubreadyId) return false
        if (reviewData != other.reviewData) return false

        return true
    }

    // Combines each field's hash with the usual multiply-by-31 scheme in declaration order, and a
    // null field contributes 0. showBio adds 1231 for true and 1237 for false, seq is added as its
    // raw Int, and any overflow simply wraps.
    override fun hashCode(): Int {
        var result = facebookUrl?.hashCode() ?: 0
        result = 31 * result + (spotifyPlaylistUrl?.hashCode() ?: 0)
        result = 31 * result + globalId.hashCode()
        result = 31 * result + (bio?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (sameAs?.hashCode() ?: 0)
        result = 31 * result + (heroUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (scheduleEntries?.hashCode() ?: 0)
        result = 31 * result + (spotifyHandle?.hashCode() ?: 0)
        result = 31 * result + (twitterHandle?.hashCode() ?: 0)
        result = 31 * result + (instagramHandle?.hashCode() ?: 0)
        result = 31 * result + (quote?.hashCode() ?: 0)
        result = 31 * result + showBio.hashCode()
        result = 31 * result + (extraDescription?.hashCode() ?: 0)
        result = 31 * result + (headshotUrl?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (facebookHandle?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + seq
        result = 31 * result + clubreadyId.hashCode()
        result = 31 * result + (reviewData?.hashCode() ?: 0)
        return result
    }

    // Lists every field, but the review data is labelled reviewDataResponse rather than by its
    // property name.
    override fun toString(): String {
        return "InstructorDetail(facebookUrl=$facebookUrl, " +
                "spotifyPlaylistUrl=$spotifyPlaylistUrl, " +
                "globalId=$globalId, " +
                "bio=$bio, " +
                "description=$description, " +
                "sameAs=$sameAs, " +
                "heroUrl=$heroUrl, " +
                "title=$title, " +
                "scheduleEntries=$scheduleEntries, " +
                "spotifyHandle=$spotifyHandle, " +
                "twitterHandle=$twitterHandle, " +
                "instagramHandle=$instagramHandle, " +
                "quote=$quote, " +
                "showBio=$showBio, " +
                "extraDescription=$extraDescription, " +
                "headshotUrl=$headshotUrl, " +
                "name=$name, " +
                "facebookHandle=$facebookHandle, " +
                "id=$id, " +
                "seq=$seq, " +
                "clubreadyId=$clubreadyId, " +
                "reviewDataResponse=$reviewData)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(facebookUrl)
        dest.writeString(spotifyPlaylistUrl)
        dest.writeString(globalId)
        dest.writeString(bio)
        dest.writeString(description)
        // Presence flag: 0 means the list is null and nothing else is written. 1 is followed by
        // the size and then each item, so an empty list writes 1 then 0 and reads back as empty,
        // not null.
        if(sameAs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sameAs.size)
            for(sameDto in sameAs) {
                sameDto.writeToParcel(dest, flags)
            }
        }

        dest.writeString(heroUrl)
        dest.writeString(title)
        // Uses the same flag, size and items layout as sameAs, which lets the reader tell a null
        // schedule from an empty one.
        if(scheduleEntries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduleEntries.size)
            for(scheduleEntry in scheduleEntries) {
                scheduleEntry.writeToParcel(dest, flags)
            }
        }
        dest.writeString(spotifyHandle)
        dest.writeString(twitterHandle)
        dest.writeString(instagramHandle)
        dest.writeString(quote)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and is restored by
        // readInt() != 0.
        dest.writeInt(if (showBio) 1 else 0)
        dest.writeString(extraDescription)
        dest.writeString(headshotUrl)
        dest.writeString(name)
        dest.writeString(facebookHandle)
        dest.writeString(id)
        dest.writeInt(seq)
        dest.writeString(clubreadyId)
        // The review data needs a presence flag because writeToParcel cannot be called on null.
        // After a 1, the review writes its own fields inline with no size prefix.
        if(reviewData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            reviewData.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<InstructorDetail> {
        /**
         * Each argument takes the next value from the parcel, so the argument list is the read
         * order and must match writeToParcel step for step.
         */
        override fun createFromParcel(source: Parcel): InstructorDetail {
            // globalId, name, id and clubreadyId are read with !!, so a null at any of those
            // positions throws NullPointerException instead of building the object.
            return InstructorDetail(source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    if(source.readInt() == 0) {
                        // A flag of 0 gives a null sameAs. Any other value means a size follows,
                        // then that many SameAsItem records.
                        null
                    } else {
                        val size = source.readInt()
                        // Sizing the ArrayList to the parcelled count up front avoids regrowth
                        // while the items are appended.
                        val sameAsDtos = ArrayList<SameAsItem>(size)
                        for(i in 0 until size) {
                            val dto = SameAsItem.CREATOR.createFromParcel(source)
                            sameAsDtos.add(dto)
                        }
                        sameAsDtos
                    },
                    source.readString(),
                    source.readString(),
                    if(source.readInt() == 0) {
                        // Schedule entries decode with the same flag-then-size layout, read at the
                        // position writeToParcel used, after heroUrl and title.
                        null
                    } else {
                        val size = source.readInt()
                        val scheduleEntryDtos = ArrayList<ScheduleEntry>(size)
                        for(i in 0 until size) {
                            val dto = ScheduleEntry.CREATOR.createFromParcel(source)
                            scheduleEntryDtos.add(dto)
                        }
                        scheduleEntryDtos
                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    if(source.readInt() == 0) {
                        // A flag of 0 restores a null review. Otherwise the review's own CREATOR
                        // reads the fields it wrote.
                        null
                    } else {
                        InstructorReviewDataResponse.CREATOR.createFromParcel(source)
                    })
        }

        /**
         * The Parcelable machinery calls this to allocate typed arrays, and every entry starts as
         * null.
         */
        override fun newArray(size: Int): Array<InstructorDetail?> {
            return arrayOfNulls<InstructorDetail>(size)
        }
    }
}
