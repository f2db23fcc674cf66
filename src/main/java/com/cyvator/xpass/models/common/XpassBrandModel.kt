/*
 * Describes a brand built from a JSON object or a slug, and passes it between components as a
 * Parcelable. Two instances are equal when their identifiers match, so sets and maps treat brands
 * with the same id as one. brandType and attributeSummary are not parcelled. fromJson and
 * createFromParcel both rebuild them from identifier and attributes, so both paths give the same
 * derived values.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.model3.Brand
import org.json.JSONObject

class XpassBrandModel (
    var identifier: String = "",
    var summary: String = "",
    var metaDescription: String = "",
    var attributes: String = "",
    var classCategoriesCount: Int = 0,
    var instructorsCount: Int = 0,
    var locationsCount: Int = 0,
    var bannerImageName: String = "",
    var bannerVideoName: String = ""

) : Parcelable {

    /**
     * attributes with each comma turned into a spaced bullet, e.g. "Yoga,Pilates" becomes "Yoga •
     * Pilates". It stays empty until fromJson or createFromParcel sets it.
     */
    var attributeSummary: String = ""
    var brandType: Brand = Brand.XPO

    fun getBrandLabel(): String {
        return brandType.displayName
    }

    /**
     * Equality and hashCode both use identifier alone, which keeps them consistent. Models with
     * empty identifiers all count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || (other is XpassBrandModel && other.identifier == this.identifier)
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(identifier)
            writeString(summary)
            writeString(metaDescription)
            writeString(attributes)
            writeInt(classCategoriesCount)
            writeInt(instructorsCount)
            writeInt(locationsCount)
            writeString(bannerImageName)
            writeString(bannerVideoName)
        }
    }

    companion object {
        fun fromJson(jsonObject: JSONObject) : XpassBrandModel {
            return XpassBrandModel().apply {
                // optString and optInt give "" and 0 for missing keys, so a sparse object still
                // yields a model with defaults.
                identifier = jsonObject.optString("id")
                summary  = jsonObject.optString("name")
                metaDescription = jsonObject.optString("meta_description")
                attributes = jsonObject.optString("attributes")
                classCategoriesCount = jsonObject.optInt("class_categories_count")
                instructorsCount = jsonObject.optInt("instructors_count")
                locationsCount = jsonObject.optInt("locations_count")
                bannerImageName = jsonObject.optString("hero_image")
                bannerVideoName = jsonObject.optString("hero_video")
                // The derived fields are set last, after identifier and attributes have been read.
                brandType = Brand.fromId(identifier)
                attributeSummary = attributes.replace(",", " \u2022 ")
            }
        }

        fun createFromSlug(slug: String): XpassBrandModel {
            return XpassBrandModel().apply {
                // Only brandType is set; identifier and the other fields keep their empty
                // defaults.
                brandType = Brand.fromId(slug)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassBrandModel> = object : Parcelable.Creator<XpassBrandModel> {
            override fun createFromParcel(source: Parcel): XpassBrandModel {
                return XpassBrandModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!
                ).apply {
                    // Both are recomputed here because writeToParcel leaves the derived fields
                    // out.
                    brandType = Brand.fromId(identifier)
                    attributeSummary = attributes.replace(",", " \u2022 ")
                }
            }

            override fun newArray(size: Int): Array<XpassBrandModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
