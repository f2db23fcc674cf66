/*
 * Describes one brand tile for a discover listing, built from a JSON object or restored from a
 * Parcel. Identity rests on the identifier alone, which also drives the derived brand and its
 * display name. The parcel writer and CREATOR must list the eight fields in the same order.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import app.model3.Brand

import org.json.JSONObject

class XpassDiscoverBrandModel(
	var identifier: String = "",
	var name: String = "",
	var subtitle: String = "",
	var attributedSubtitle: String = "",
	var locationsCount: Int = 0,
	var bannerImageName: String = "",
	var bannerVideoName: String = "",
	val enabled: Boolean = false
): Parcelable {
	val brand: Brand
		get() = Brand.fromId(identifier)
	val brandName: String
		get() = brand.displayName

	/**
	 * Two models with the same identifier are equal even if their names or counts differ, and
	 * hashCode uses the same key so sets and maps stay consistent.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		return (other as? XpassDiscoverBrandModel)?.identifier == this.identifier
	}

	override fun hashCode(): Int {
		return identifier.hashCode()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(identifier)
		dest.writeString(name)
		dest.writeString(subtitle)
		dest.writeString(attributedSubtitle)
		dest.writeInt(locationsCount)
		dest.writeString(bannerImageName)
		dest.writeString(bannerVideoName)
		// The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
		dest.writeInt(if (enabled) 1 else 0)
	}

	companion object Factory {
		fun fromJson(jsonObject: JSONObject): XpassDiscoverBrandModel{
			// enabled is a val, so every model built here keeps its default false; optString gives
			// an empty string and optInt gives 0 for missing keys.
			val discoverBrandModel = XpassDiscoverBrandModel()
			discoverBrandModel.identifier = jsonObject.optString("id")
			discoverBrandModel.name = jsonObject.optString("name")
			discoverBrandModel.subtitle = jsonObject.optString("subtitle")
			discoverBrandModel.attributedSubtitle = jsonObject.optString("attributes")
			discoverBrandModel.locationsCount = jsonObject.optInt("locations_count")
			discoverBrandModel.bannerImageName = jsonObject.optString("hero_image")
			discoverBrandModel.bannerVideoName = jsonObject.optString("hero_video")
			return discoverBrandModel
		}

		@JvmField val CREATOR = object: Parcelable.Creator<XpassDiscoverBrandModel> {
			override fun createFromParcel(source: Parcel): XpassDiscoverBrandModel {
				return XpassDiscoverBrandModel(
					source.readString(),
					source.readString(),
					source.readString(),
					source.readString(),
					source.readInt(),
					source.readString(),
					source.readString(),
					source.readInt() != 0
				)
			}

			override fun newArray(size: Int): Array<XpassDiscoverBrandModel?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * All placeholders share the empty identifier, so they are equal to one another; with the
		 * default count of 7, a set would keep only one.
		 */
		fun createPlaceholders(count: Int = 7): List<XpassDiscoverBrandModel> {
			return (0 until count).map { XpassDiscoverBrandModel(enabled = true) }
		}
	}
}
