package com.cyvator.xpass.models.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.model3.SelectionState
import com.cyvator.R
import org.json.JSONObject
import java.util.Date

/** A pass plan (package) that a member can buy: its credits a month and whether it renews. */
class XpassPlansListModel(
    var id: String = "",
    var name: String = "",
    var credits: Int = 0,
    var isAutoRenew: Boolean = false,
    var active: Boolean = false
) : Parcelable {

    /** The plan the backend marks as the one to offer, with the texts of its offer. */
    var isSelected: Boolean = false
    var title: String = ""
    var description: String = ""
    var footer: String = ""

    /** ACTIVE once the member holds a purchase of this plan; bookDate is that purchase's renewal date. */
    var selectionState: SelectionState = SelectionState.UNSELECTED
    var bookDate: Date? = null

    /** The id of the member's purchase of this plan (set where plans are merged with purchases). */
    var planId: String = ""

    /** The formatted monthly price, and the plan's terms page (empty when it has none). */
    var price: String = ""
    var termsUrl: String = ""

    fun getPriceText(context: Context): String = context.getString(R.string.xpass_plan_price, price)

    override fun describeContents() = 0

    /** Field order must match CREATOR.createFromParcel. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(credits)
        out.writeInt(if (isAutoRenew) 1 else 0)
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(title)
        out.writeString(description)
        out.writeString(footer)
        out.writeString(selectionState.name)
        out.writeSerializable(bookDate)
        out.writeString(planId)
        out.writeString(price)
        out.writeString(termsUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XpassPlansListModel> = object : Parcelable.Creator<XpassPlansListModel> {
            override fun createFromParcel(source: Parcel) = XpassPlansListModel(
                source.readString()!!, source.readString()!!, source.readInt(), source.readInt() != 0, source.readInt() != 0).apply {
                isSelected = source.readInt() != 0
                title = source.readString()!!
                description = source.readString()!!
                footer = source.readString()!!
                selectionState = SelectionState.valueOf(source.readString()!!)
                bookDate = source.readSerializable() as Date?
                planId = source.readString()!!
                price = source.readString()!!
                termsUrl = source.readString()!!
            }

            override fun newArray(size: Int): Array<XpassPlansListModel?> = arrayOfNulls(size)
        }

        /** A package of the plans list; a missing object gives an empty plan. */
        fun fromJson(json: JSONObject?): XpassPlansListModel {
            val o = json ?: JSONObject()
            return XpassPlansListModel(
                id = o.optString("id"),
                name = o.optString("name"),
                credits = o.optInt("credits"),
                isAutoRenew = o.optBoolean("is_recurring"),
                active = o.optBoolean("active")).apply {
                isSelected = o.optBoolean("is_selected")
                title = o.optString("title")
                description = o.optString("description")
                footer = o.optString("footer")
                price = o.optJSONObject("price")?.optString("formatted").orEmpty()
                termsUrl = o.optString("terms_url")
            }
        }

        fun createSample() = XpassPlansListModel("sample-plan", "XPASS 4", 4, isAutoRenew = true, active = true)
    }
}
