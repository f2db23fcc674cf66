/*
 * Carries a titled content entry with a ClassType state, a waiver model and a body, and flattens
 * it into a Parcel. Fields are read back in the order they were written, with the waiver's own
 * fields sitting inline between title and body.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

import app.model3.ClassType

class XpassContentModel(
	var state: ClassType = ClassType.PLAIN,
	var title: String = "",
	var waiverModel: XpassWaiverModel = XpassWaiverModel(),
	var body: String = ""
) : Parcelable {

	override fun describeContents(): Int {
		return  0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(state.name)
		dest.writeString(title)
		waiverModel.writeToParcel(dest, flags)
		dest.writeString(body)
	}

	companion object {
		@JvmField val CREATOR = object: Parcelable.Creator<XpassContentModel> {
			override fun createFromParcel(source: Parcel): XpassContentModel {
				// The state is stored by enum name, and valueOf throws IllegalArgumentException if
				// the parcel holds a name that matches no ClassType constant.
				return XpassContentModel(
					ClassType.valueOf(source.readString()),
					source.readString(),
					XpassWaiverModel.CREATOR.createFromParcel(source),
					source.readString()
				)
			}

			override fun newArray(size: Int): Array<XpassContentModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
