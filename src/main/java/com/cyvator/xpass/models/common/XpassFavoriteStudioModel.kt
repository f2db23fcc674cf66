/*
 * Describes a favorite studio with its coordinates, brand slug, address parts and banner image,
 * parsed from JSON or carried through a Parcel. fromJson maps API keys onto fields, and the parcel
 * writer and CREATOR share one ten-field order that must change together.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

class XpassFavoriteStudioModel(
	var identifier: String = "",
	var title: String = "",
	var latitude: Double = 0.0,
	var longitude: Double = 0.0,
	var brandSlug: String = "",
	var comingSoon: Boolean = false,
	var city: String = "",
	var state: String = "",
	var zip: String = "",
	var bannerImageName: String = ""
):  Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(identifier)
		dest.writeString(title)
		dest.writeDouble(latitude)
		dest.writeDouble(longitude)
		dest.writeString(brandSlug)
		// comingSoon is written as 1 or 0, and the reader maps any nonzero int back to true.
		dest.writeInt(if (comingSoon) 1 else 0)
		dest.writeString(city)
		dest.writeString(state)
		dest.writeString(zip)
		dest.writeString(bannerImageName)
	}

	companion object Factory {
		fun fromJson(jsonObject: JSONObject): XpassFavoriteStudioModel {
			val favoriteStudioModel = XpassFavoriteStudioModel()
			favoriteStudioModel.identifier = jsonObject.optString("id")
			favoriteStudioModel.title = jsonObject.optString("name")
			// optDouble returns NaN when lat or lng is missing or not numeric, so a studio without
			// coordinates carries NaN rather than 0.0.
			favoriteStudioModel.latitude = jsonObject.optDouble("lat")
			favoriteStudioModel.longitude = jsonObject.optDouble("lng")
			favoriteStudioModel.brandSlug = jsonObject.optString("brand_id")
			// optBoolean yields false when the key is missing.
			favoriteStudioModel.comingSoon = jsonObject.optBoolean("coming_soon")
			favoriteStudioModel.city = jsonObject.optString("city")
			favoriteStudioModel.state = jsonObject.optString("state")
			favoriteStudioModel.zip = jsonObject.optString("zip")
			// bannerImageName stays empty unless details is a JSON object; if details exists but
			// is not an object, optJSONObject returns null and the elvis keeps it empty.
			if (jsonObject.has("details")) {
				val data1 = jsonObject.optJSONObject("details")
				favoriteStudioModel.bannerImageName = data1?.optString("hero_image_url") ?: ""
			}

			return favoriteStudioModel
		}

		@JvmField val CREATOR = object : Parcelable.Creator<XpassFavoriteStudioModel> {
			override fun createFromParcel(source: Parcel): XpassFavoriteStudioModel {
				return XpassFavoriteStudioModel(
					source.readString(),
					source.readString(),
					source.readDouble(),
					source.readDouble(),
					source.readString(),
					source.readInt() != 0,
					source.readString(),
					source.readString(),
					source.readString(),
					source.readString()
				)
			}

			override fun newArray(size: Int): Array<XpassFavoriteStudioModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
