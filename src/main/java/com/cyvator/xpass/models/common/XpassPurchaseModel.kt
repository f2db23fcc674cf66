/*
 * Holds one purchased plan with its card, raw renewal string, status flags and formatted price
 * lines, and is built either by fromJson from a response or by ParcelCreator from a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same order: card, plan,
 * renewsAtRaw, seemsExpired, the three price texts, id, then isCancelled. The derived properties
 * read the stored fields on each access, so renewsAt reparses the raw string every time, and
 * status and isRenewable follow the current flags.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import app.cache.CrashLog
import app.extensions.parseDate
import app.model3.SelectionState
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * Every constructor argument has a default, so XpassPurchaseModel() yields empty strings and false
 * flags that fromJson then overwrites.
 */
class XpassPurchaseModel(
        var cardModel: XpassCardModel = XpassCardModel(),
        var plan: XpassPlansListModel = XpassPlansListModel(),
        var renewsAtRaw: String = "",
        var seemsExpired: Boolean = false,
        var subText: String = "",
        var taxText: String = "",
        var totText: String = "",
        var id: String = "",
        var isCancelled: Boolean = false)
    : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<XpassPurchaseModel> = XpassPurchaseModel.ParcelCreator()

        @Throws(JSONException::class)
        fun fromJson(json: String): XpassPurchaseModel {
            // Malformed text makes the JSONObject constructor throw JSONException, while a missing
            // key takes the opt default of empty string, false or 0; cardModel is never read from
            // JSON and keeps its default.
            val jso = JSONObject(json)
            var m = XpassPurchaseModel()
            // optJSONObject returns null when "package" is absent, so XpassPlansListModel.fromJson
            // receives null in that case.
            m.plan = XpassPlansListModel.fromJson(jso.optJSONObject("package"))
            m.id = jso.optString("id")
            m.renewsAtRaw = jso.optString("renews_at")
            m.seemsExpired = jso.optBoolean("seems_expired")
            m.isCancelled = jso.optBoolean("is_cancelled")
            m.credits = jso.optInt("credits_remaining")

            // Price breakdown is only present when the response carries a "plan" object
            if (jso.has("plan")) {
                // Each price text is the "formatted" string of its nested object, so today_total
                // {"formatted": "$51.50"} gives totText "$51.50".
                m.subText = jso.optJSONObject("plan").optJSONObject("today_subtotal").optString("formatted")
                m.taxText = jso.optJSONObject("plan").optJSONObject("today_tax").optString("formatted")
                m.totText = jso.optJSONObject("plan").optJSONObject("today_total").optString("formatted")
            }
            return m
        }

        /**
         * The sample prices are consistent: subtotal 49.00 plus tax 2.50 equals total 51.50.
         */
        fun createSample(): XpassPurchaseModel {
            val m = XpassPurchaseModel()
            m.cardModel = XpassCardModel.createSample()
            m.plan = XpassPlansListModel.createSample()
            m.subText = "$49.00"
            m.taxText = "$2.50"
            m.totText = "$51.50"
            m.isCancelled = false

            return m
        }
    }

    class ParcelCreator : Parcelable.Creator<XpassPurchaseModel> {
        override fun createFromParcel(parcel: Parcel): XpassPurchaseModel {
            // Kotlin evaluates the arguments left to right, so the reads consume the parcel in the
            // order writeToParcel wrote it, and each !! throws NullPointerException if a string
            // slot holds null.
            val model = XpassPurchaseModel(
                    XpassCardModel.CREATOR.createFromParcel(parcel),
                    XpassPlansListModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
            return model
        }

        override fun newArray(size: Int): Array<XpassPurchaseModel?> {
            return arrayOfNulls(size)
        }
    }

    /** The credits left on this purchase. */
    var credits: Int = 0

    override fun describeContents(): Int = 0

    val planId: String
        get() = plan.id

    val displayName: String
        get() {
            // One specific plan id is shown with the fixed label "3 Free Classes"; every other
            // plan shows its own name.
            return if (plan.id == "42a91b22-9d52-4c77-98c4-dfb005e38854") {
                "3 Free Classes"
            } else {
                plan.name
            }
        }

    val renewsAt: Date?
        get() {
            // Any exception from parsing is recorded through CrashLog and turned into null, so
            // callers get null for unparseable text as well as for whatever parseDate itself
            // returns as null.
            try {
                val df: Date? = renewsAtRaw.parseDate()
                return df
            } catch (e: Exception) {
                CrashLog.recordException(e)
                return null
            }
        }

    val status: SelectionState
        get() = if (isCancelled) {
            SelectionState.UNSELECTED
        } else {
            SelectionState.ACTIVE
        }

    val isRenewable: Boolean
        get() = plan.isAutoRenew && !seemsExpired && !isCancelled

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cardModel.writeToParcel(parcel, flags)
        plan.writeToParcel(parcel, flags)
        parcel.writeString(renewsAtRaw)
        // Booleans travel as 1 or 0 and are read back with "!= 0".
        parcel.writeInt((if (seemsExpired) {
            1
        } else {
            0
        }))
        parcel.writeString(subText)
        parcel.writeString(taxText)
        parcel.writeString(totText)
        parcel.writeString(id)
        parcel.writeInt((if (isCancelled) {
            1
        } else {
            0
        }))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XpassPurchaseModel) return false

        if (cardModel != other.cardModel) return false
        if (plan != other.plan) return false
        if (renewsAtRaw != other.renewsAtRaw) return false
        if (seemsExpired != other.seemsExpired) return false
        if (subText != other.subText) return false
        if (taxText != other.taxText) return false
        if (totText != other.totText) return false
        if (id != other.id) return false
        if (isCancelled != other.isCancelled) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined with the multiplier 31 in the same order equals compares them,
        // so equal objects give equal hashes.
        var result = cardModel.hashCode()
        result = 31 * result + plan.hashCode()
        result = 31 * result + renewsAtRaw.hashCode()
        result = 31 * result + seemsExpired.hashCode()
        result = 31 * result + subText.hashCode()
        result = 31 * result + taxText.hashCode()
        result = 31 * result + totText.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + isCancelled.hashCode()
        return result
    }

    override fun toString(): String {
        return "XpassPurchaseModel(cardModel=$cardModel, plan=$plan, renewsAtRaw=$renewsAtRaw, seemsExpired=$seemsExpired, subText=$subText, taxText=$taxText, totText=$totText, id=$id, isCancelled=$isCancelled)"
    }
}
