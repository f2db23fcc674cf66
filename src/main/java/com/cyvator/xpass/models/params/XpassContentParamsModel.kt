/*
 * Holds a ClassType state, a content model and a class model, passed between components as one
 * Parcelable. writeToParcel writes the state name, then the content model, then the class model,
 * each nested model through its own writeToParcel. createFromParcel reads them in exactly that
 * order, because each nested CREATOR consumes only the data its model wrote. createDefault fills a
 * default-built instance with sample booking content.
 */
package com.cyvator.xpass.models.params

import android.os.Parcel
import android.os.Parcelable
import app.model3.ClassType
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassContentModel
import com.cyvator.xpass.models.common.XpassWaiverModel

/**
 * The fields are var so that createDefault can start from the no-argument instance and overwrite
 * each field in turn.
 */
class XpassContentParamsModel(
        var state: ClassType = ClassType.PLAIN,
        var model: XpassContentModel = XpassContentModel(),
        var classModel: XpassClassModel = XpassClassModel()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)
        model.writeToParcel(out, flags)
        classModel.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<XpassContentParamsModel> {

        // Builds a sample booking content with placeholder waiver texts
        fun createDefault(): XpassContentParamsModel {
            val params: XpassContentParamsModel = XpassContentParamsModel()
            val item: XpassContentModel = XpassContentModel()
            // BOOK is set on both the content item and, further down, on the params. Without the
            // second assignment the params would keep the PLAIN default.
            val state: ClassType = ClassType.BOOK
            item.state = state

            val waiver: XpassWaiverModel = XpassWaiverModel().also {
                // trimIndent removes the common leading indentation and the blank first and last
                // lines, so the stored text does not begin with the source's indentation.
                it.covid = """
                            Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus.
                        """.trimIndent()
                it.terms = """
                            Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus.
                        """.trimIndent()
            }
            item.waiverModel = waiver
            item.title = "Sign COVID-19 Waiver"
            item.body = """
                            Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus. Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla purus leo, vulputate ut tristique sed, faucibus sed odio. Quisque molestie massa aliquam, fermentum lorem eu, tempor lectus.
                        """.trimIndent()
            params.model = item
            // This replaces the default empty XpassClassModel with the sample from createSample.
            params.classModel = XpassClassModel.createSample()
            params.state = state
            return params
        }

        override fun createFromParcel(parcel: Parcel): XpassContentParamsModel {
            // valueOf throws if the name matches no ClassType constant, and a null string fails at
            // the !!.
            val state: ClassType = ClassType.valueOf(parcel.readString()!!)
            // This read must follow the state and come before the class model, mirroring
            // writeToParcel; reading out of order would misalign every later read.
            val item: XpassContentModel = XpassContentModel.CREATOR.createFromParcel(parcel)
            val aClass: XpassClassModel = XpassClassModel.CREATOR.createFromParcel(parcel)

            return XpassContentParamsModel(state, item, aClass)
        }

        override fun newArray(size: Int): Array<XpassContentParamsModel?> {
            return arrayOfNulls(size)
        }
    }
}
