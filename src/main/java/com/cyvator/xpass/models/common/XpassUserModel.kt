/*
 * Holds a signed-in member parsed from JSON and turns it into the app's profile and session types
 * for a chosen studio. fromJson fills only scalar fields, taking zip code and coordinates from the
 * first location entry. Card, accounts, paging, purchases, classes and waitlist stay at their
 * defaults until other code assigns them.
 */
package com.cyvator.xpass.models.common

import com.cyvator.api.entities.MemberType
import com.cyvator.api.entities.Studio
import com.cyvator.api.entities.UserSession

import app.model2.UserModel
import app.model3.SelectionState

import app.sections.FilterModel

import org.json.JSONObject

data class XpassUserModel(
    var email: String = "",
    var accessToken: String = "",
    var accessTokenExpiry: Long = 0,
    var attendanceCount: Int = 0,
    var isFrozen: Boolean = false,
    var memberType: String = "",
    var identifier: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var zipCode: String = "",
    var birthday: String = "",
    var phoneNumber: String = "",
    var password: String = "",
    var barcode: String = "",
    var lat: Double = 0.0,
    var long: Double = 0.0
) {

    /**
     * Declared in the body, so copy() does not carry these over and toString leaves them out.
     */
    var card: XpassCardModel? = null
    var accounts: List<XpassAccountModel> = arrayListOf()
    var paging = FilterModel()
    var purchases: List<XpassPurchaseModel> = arrayListOf()
    var classes: List<XpassClassModel> = arrayListOf()
    var waitlist: List<XpassClassModel> = arrayListOf()

    companion object {

        fun fromJson(jsonObject: JSONObject): XpassUserModel {
            val instance = XpassUserModel()
            instance.email = jsonObject.optString("email")
            instance.accessToken = jsonObject.optString("access_token")
            instance.accessTokenExpiry = jsonObject.optLong("access_token_expires_at")
            instance.attendanceCount = jsonObject.optInt("attendance_count")
            instance.isFrozen = jsonObject.optBoolean("is_frozen")
            // This falls back to "member" only when the key is absent, and the value is mapped by
            // MemberType.fromName in toUserSession.
            instance.memberType = jsonObject.optString("member_type", "member")
            instance.firstName = jsonObject.optString("first_name")
            instance.lastName = jsonObject.optString("last_name")
            // opt(0) yields null for a missing or empty array, and the as? cast drops a non-object
            // entry, so in either case zip, lat and long keep their defaults.
            jsonObject.optJSONArray("locations")?.opt(0).let {
                it as? JSONObject
            }?.let {
                instance.zipCode = it.optString("zip")
                // optDouble gives NaN, not 0.0, when the location lacks the key.
                instance.lat = it.optDouble("lat")
                instance.long = it.optDouble("lng")
            }
            instance.birthday = jsonObject.optString("birth_date")
            instance.phoneNumber = jsonObject.optString("phone_main")
            instance.password = jsonObject.optString("password")
            instance.barcode = jsonObject.optString("barcode")
            instance.identifier = jsonObject.optString("clubready_id")
            return instance
        }

    }

    /**
     * Only identifier is compared, so two users with the same clubready_id are equal however much
     * their other fields differ, and two parsed without that key both hold the default identifier
     * and compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        else if (other !is XpassUserModel)
            return false
        return other.identifier == identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    /**
     * Recomputed on every access by filtering purchases for ACTIVE status; hasPurchases builds
     * this list again each time.
     */
    val activePurchases: List<XpassPurchaseModel> get () = purchases.filter { it.status == SelectionState.ACTIVE }
    /**
     * A missing first or last name leaves a leading or trailing space.
     */
    val fullName: String get () = "$firstName $lastName"
    val hasPurchases: Boolean get () = activePurchases.isNotEmpty()

    /**
     * Points start at 0 and instructors and categories empty; the studio supplies brandId and
     * becomes the only location, and identifier fills mbId.
     */
    fun toProfile(studio: Studio): UserModel {
        return UserModel(
            firstName = firstName,
            lastName = lastName,
            zipCode = zipCode,
            email = email,
            authToken = accessToken,
            tokenExpiry = accessTokenExpiry,
            brandId = studio.brandId,
            points = 0,
            locations = listOf(studio),
            instructors = emptyList(),
            classCategories = emptyList(),
            mbId = identifier
        )
    }

    /**
     * Unlike toProfile, this carries attendance count, frozen flag and member type, and identifier
     * goes to clubreadyId; the studio is again the sole location.
     */
    fun toUserSession(studio: Studio): UserSession {
        return UserSession(
            email = email,
            accessToken = accessToken,
            accessTokenExpiresAt = accessTokenExpiry,
            brandId = studio.brandId,
            attendanceCount = attendanceCount,
            isFrozen = isFrozen,
            memberType = MemberType.fromName(memberType),
            locations = listOf(studio),
            firstName = firstName,
            lastName = lastName,
            instructors = emptyList(),
            classCategories = emptyList(),
            clubreadyId = identifier
        )
    }

}
