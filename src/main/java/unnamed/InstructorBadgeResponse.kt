/*
 * Holds one badge that Gson parses from the JSON keys title and image_url, and copies it through
 * an Android Parcel by writing and then reading the two strings in the same order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstructorBadgeResponse(
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val instructorBadgeImageUrl: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them; a null title throws here because of
     * the non-null assertion, while a null image URL passes through unchanged.
     */
    private constructor(input: Parcel) : this(
        input.readString()!!,
        input.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(instructorBadgeImageUrl)
    }

    override fun describeContents() = 0

    companion object {
        class BadgeCreator : Parcelable.Creator<InstructorBadgeResponse> {
            override fun createFromParcel(input: Parcel): InstructorBadgeResponse {
                return InstructorBadgeResponse(input)
            }

            override fun newArray(size: Int): Array<InstructorBadgeResponse?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<InstructorBadgeResponse> = BadgeCreator()
    }
}
