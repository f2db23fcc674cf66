/*
 * A review question with its id, text, tags and the user's response; the response is a var, so it
 * can be replaced after creation. It is parcelled as an int, a string, the tags with their class
 * name, and then the response inline.
 */
package com.cyvator.core.rating

import android.os.Parcel
import android.os.Parcelable
import com.cyvator.api.entities.reviews.Tags

data class QuestionModel(
    val id: Int,
    val text: String,
    val tags: Tags,
    var userResponseModel: UserQuestionResponseModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.text)
        // writeParcelable stores the Tags class name, so reading needs a class loader; the
        // response after it is read directly with UserQuestionResponseModel.CREATOR.
        parcel.writeParcelable(this.tags, flags)
        userResponseModel.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModel> = object : Parcelable.Creator<QuestionModel> {
            override fun createFromParcel(parcel: Parcel): QuestionModel {
                return QuestionModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readParcelable<Tags>(QuestionModel::class.java.classLoader)!!,
                    UserQuestionResponseModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<QuestionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
