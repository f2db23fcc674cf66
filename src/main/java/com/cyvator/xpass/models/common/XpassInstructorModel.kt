/*
 * Describes an instructor (id, name, bio, image, optional studio and brand slug), built from a
 * JSON object or from fixed sample values and passed between Android components as a Parcelable.
 * The name helpers split the name on spaces, and the title and brand are derived from the brand
 * slug through XpassBrandModel. Identity rests on the identifier alone: equals and hashCode ignore
 * every other field. writeToParcel and InstructorCreator must keep one field order.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class XpassInstructorModel(
    var identifier: String = "",
    var name: String = "Unknown",
    var bio: String = "",
    var image: String = "",
    var studio: XpassStudioModel? = null,
    var brandSlug: String = ""
): Parcelable{

    companion object {

        fun fromJson(jsonObject: JSONObject): XpassInstructorModel {

            val model = XpassInstructorModel()
            model.apply {
                // optString gives an empty string for a missing key, so a missing name yields ""
                // rather than the "Unknown" default; brandSlug is never read here and stays empty.
                identifier = jsonObject.optString("id")
                name = jsonObject.optString("name")
                bio = jsonObject.optString("bio")
                image = jsonObject.optString("headshot_url")
                // The studio is parsed only when a "location" key exists; otherwise it is left
                // null.
                studio = if (jsonObject.has("location")) XpassStudioModel.fromJson(jsonObject.getJSONObject("location")) else null
            }

            return model

        }

        fun sample(): XpassInstructorModel {
            val model = XpassInstructorModel()
            model.apply {
                identifier = "studio-demo-demo"
                name = "Jane Doe"
                bio = "Et liber albucius mea, ius labore adipiscing eu. " +
                        "Nec movet nonumes ex, eum ad probo augue noster. " +
                        "Cu maluisset principes eam. " +
                        "Porro verear nec ex, error mucius legendos ne ius. " +
                        "Usu numquam rationibus instructior et. " +
                        "Mei iusto feugait te."
                image = "https://a.mktgcdn.com/p/67wpZLgNXqliMrTGgGCLn8of6wuBH-WXQMhn34_k9DQ/1891x1963.jpg"
                studio = XpassStudioModel.sampleWithoutInstructors()
            }
            return model
        }

        fun samples(size: Int): List<XpassInstructorModel> {
            // Each element is a new object with the same identifier, so all of them compare equal;
            // a size of 0 or less gives an empty list.
            return (0 until size).map { sample() }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassInstructorModel> = InstructorCreator()

        class InstructorCreator: Parcelable.Creator<XpassInstructorModel>{

            override fun createFromParcel(parcel: Parcel): XpassInstructorModel {
                // Kotlin evaluates the arguments left to right, so the reads match the write
                // order: four strings, then the studio flag and its data, then brandSlug.
                return XpassInstructorModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else XpassStudioModel.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<XpassInstructorModel?> {
                return arrayOfNulls(size)
            }

        }

    }

    // -- HELPERS --

    fun getBrand(): XpassBrandModel {
        return XpassBrandModel.createFromSlug(brandSlug)
    }

    fun getFirstName(): String {
        // split always returns at least one element, so index 0 exists even for an empty name;
        // "Sam Lee Park" gives "Sam".
        return getNameParts()[0]
    }

    fun getNameParts(): List<String> {
        // The name is split on single spaces only, so two spaces in a row produce an empty part.
        return name.split(" ")
    }

    fun getTitle(): String {
        return "${getBrand().getBrandLabel()} Instructor"
    }

    // -- OBJECT HELPERS --

    override fun equals(other: Any?): Boolean {
        // Instructors are equal when they share an identifier, even if their names or studios
        // differ.
        return other === this || other is XpassInstructorModel && other.identifier == identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    // -- PARCELABLE METHODS --

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also { parcel ->

            parcel.writeString(identifier)
            parcel.writeString(name)
            parcel.writeString(bio)
            parcel.writeString(image)

            // A flag int marks whether studio data follows, which createFromParcel checks before
            // reading it.
            if (studio == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                studio!!.writeToParcel(parcel, flags)
            }

            parcel.writeString(brandSlug)

        }
    }

}
