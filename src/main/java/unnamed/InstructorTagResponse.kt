/*
 * Holds one tag name with its count, parsed by Gson from the keys name and count, and copies it
 * through a Parcel as a string followed by an int.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InstructorTagResponse(
    @SerializedName("name") val name: String,
    @SerializedName("count") val count: Int
) : Parcelable {
    /**
     * Reads the string and then the int, matching writeToParcel; a null name makes the non-null
     * assertion throw.
     */
    private constructor(input: Parcel) : this(
        input.readString()!!,
        input.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(count)
    }

    override fun describeContents() = 0

    companion object {
        class TagCreator : Parcelable.Creator<InstructorTagResponse> {
            override fun createFromParcel(input: Parcel): InstructorTagResponse {
                return InstructorTagResponse(input)
            }

            override fun newArray(size: Int): Array<InstructorTagResponse?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<InstructorTagResponse> = TagCreator()
    }
}
