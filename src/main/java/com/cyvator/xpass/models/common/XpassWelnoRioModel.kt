/*
 * Pairs an optional numeric identifier with an email and a studio model, and carries them between
 * components as a Parcelable.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable

data class XpassWelnoRioModel(
	val identifier: Int? = null,
	val email: String = "",
	val studio: XpassStudioModel = XpassStudioModel()
):
	Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The let writes a 1 marker before yielding the value, so id 42 becomes 1 then 42, while
		// null writes a lone 0; createFromParcel reads the marker first.
		dest.writeInt(
			identifier?.let {
				dest.writeInt(1)
				it
			} ?: 0
		)
		dest.writeString(email)
		studio.writeToParcel(dest, flags)
	}

	companion object {
		@JvmField val CREATOR = object:
			Parcelable.Creator<XpassWelnoRioModel> {
			override fun createFromParcel(source: Parcel): XpassWelnoRioModel {
				val identifier = if (source.readInt() == 0) null else source.readInt()
				val email = source.readString() ?: ""
				val studio = XpassStudioModel.CREATOR.createFromParcel(source)
				return XpassWelnoRioModel(identifier, email, studio)
			}

			override fun newArray(size: Int): Array<XpassWelnoRioModel?> {
				return arrayOfNulls(size)
			}
		}
	}
}
