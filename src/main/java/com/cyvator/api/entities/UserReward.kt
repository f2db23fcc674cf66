/*
 * Holds one reward record as Gson reads it from JSON, with each property bound to a snake_case key
 * by @SerializedName, and lets it travel between Android components as a Parcelable. The private
 * constructor rebuilds an instance by reading the parcel in exactly the order writeToParcel writes
 * it, so the two must change together, field for field. Nullable primitives and nested Parcelables
 * carry a leading int flag (1 for present, 0 for null), while strings and DateTime values rely on
 * the parcel's own null handling. Read-only alias properties expose several fields under other
 * names, and equals, hashCode and toString cover all twenty-three constructor properties.
 */
package com.cyvator.api.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The order of these parameters is also the parcel order used by the private constructor and
 * writeToParcel.
 */
class UserReward(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("reward_type") val rewardType: UserRewardType?,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("short_description") val shortDescription: String,
    @SerializedName("rewards_text") val rewardsText: String?,
    @SerializedName("thumbnail_image_url") val thumbnailImageUrl: String,
    @SerializedName("banner_image_url") val bannerImageUrl: String?,
    @SerializedName("earned") val earned: Boolean?,
    @SerializedName("earned_at_date") val earnedAtDate: DateTime?,
    @SerializedName("earn_by_date") val earnByDate: DateTime?,
    @SerializedName("redeemable_count") val redeemableCount: Int?,
    @SerializedName("event_criteria_id") val eventCriteriaId: Int?,
    @SerializedName("event_criteria_name") val eventCriteriaName: String?,
    @SerializedName("class_points_user_rewards_id") val fendeTraUserRewardsId: Long?,
    @SerializedName("expired") val expired: Boolean?,
    @SerializedName("expiration_date") val expirationDate: DateTime?,
    @SerializedName("must_have_membership_type") val mustHaveMembershipType: MustHaveMembershipType?,
    @SerializedName("must_have_user_tier_membership_type") val mustHaveUserTierMembershipType: String?,
    @SerializedName("is_limited_use") val isLimitedUse: Boolean?,
    @SerializedName("is_redemption_tracked") val isRedemptionTracked: Boolean?,
    @SerializedName("usage_limit") val usageLimit: Int?
) : Parcelable {

    // The names the reward detail screen and its view models read these fields under.
    val title: String get() = name
    val kind: String get() = type
    val itemTitle: String get() = shortDescription
    val iconUrl: String get() = thumbnailImageUrl
    val headerImage: String? get() = bannerImageUrl
    val imageUrl: String? get() = bannerImageUrl
    // isRedeemable and isUnlocked both return earned, so an earned reward reports true for both,
    // and both are null when earned is null.
    val isRedeemable: Boolean? get() = earned
    val isUnlocked: Boolean? get() = earned
    val isExpired: Boolean? get() = expired
    // hasPasses mirrors isLimitedUse, and totalCount mirrors usageLimit.
    val hasPasses: Boolean? get() = isLimitedUse
    val totalCount: Int? get() = usageLimit
    // redeemedCount returns redeemableCount unchanged, so it carries whatever number arrived under
    // redeemable_count.
    val redeemedCount: Int? get() = redeemableCount
    val expiresAt: DateTime? get() = expirationDate
    val membershipTier: String? get() = mustHaveUserTierMembershipType
    // rewardId is the class_points_user_rewards_id value, not id.
    val rewardId: Long? get() = fendeTraUserRewardsId

    // Each `if (parcel.readInt() == 0) null else ...` reads the presence flag first and reads the
    // value only when the flag is 1. For example, earned = false is written as 1 then 0 and read
    // back as false, while earned = null is written as a lone 0. The !! calls match writeToParcel,
    // which writes those strings from non-null properties.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else UserRewardType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as DateTime?,
        if (parcel.readInt() == 0) null else MustHaveMembershipType.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Any added field must be written here and read in the private constructor at the same
    // position; otherwise every later read shifts and returns the wrong values.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type)
        // The let block ends in a Unit-returning call, which is non-null, so the elvis branch runs
        // only when rewardType itself is null and writes the 0 flag.
        rewardType?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(name)
        out.writeString(description)
        out.writeString(shortDescription)
        out.writeString(rewardsText)
        out.writeString(thumbnailImageUrl)
        out.writeString(bannerImageUrl)

        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        earned?.let {
            out.writeInt(1)
            out.writeInt(if(it) 1 else 0)
        } ?: out.writeInt(0)

        // DateTime goes through Java serialization; a null is written and read back as null
        // without a separate flag.
        out.writeSerializable(earnedAtDate)
        out.writeSerializable(earnByDate)

        redeemableCount?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        eventCriteriaId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        out.writeString(eventCriteriaName)

        // The value behind this flag is a Long, so the reader must call readLong, not readInt,
        // after the flag.
        fendeTraUserRewardsId?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)

        expired?.let {
            out.writeInt(1)
            out.writeInt(if(it) 1 else 0)
        } ?: out.writeInt(0)

        out.writeSerializable(expirationDate)

        // This uses the same flag scheme as rewardType; the nested object's own writeToParcel
        // decides its bytes, and its CREATOR must read them back.
        mustHaveMembershipType?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        out.writeString(mustHaveUserTierMembershipType)

        isLimitedUse?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        isRedemptionTracked?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        usageLimit?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    // Compares every constructor property. Joda DateTime equality also compares chronology and
    // time zone, so the same instant held in two zones makes the rewards unequal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserReward) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (rewardType != other.rewardType) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (shortDescription != other.shortDescription) return false
        if (rewardsText != other.rewardsText) return false
        if (thumbnailImageUrl != other.thumbnailImageUrl) return false
        if (bannerImageUrl != other.bannerImageUrl) return false
        if (earned != other.earned) return false
        if (earnedAtDate != other.earnedAtDate) return false
        if (earnByDate != other.earnByDate) return false
        if (redeemableCount != other.redeemableCount) return false
        if (eventCriteriaId != other.eventCriteriaId) return false
        if (eventCriteriaName != other.eventCriteriaName) return false
        if (fendeTraUserRewardsId != other.fendeTraUserRewardsId) return false
        if (expired != other.expired) return false
        if (expirationDate != other.expirationDate) return false
        if (mustHaveMembershipType != other.mustHaveMembershipType) return false
        if (mustHaveUserTierMembershipType != other.mustHaveUserTierMembershipType) return false
        if (isLimitedUse != other.isLimitedUse) return false
        if (isRedemptionTracked != other.isRedemptionTracked) return false
        if (usageLimit != other.usageLimit) return false

        return true
    }

    // Folds the same properties that equals checks with the multiplier 31, and null contributes 0,
    // so equal rewards always hash alike.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (rewardType?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + shortDescription.hashCode()
        result = 31 * result + (rewardsText?.hashCode() ?: 0)
        result = 31 * result + thumbnailImageUrl.hashCode()
        result = 31 * result + (bannerImageUrl?.hashCode() ?: 0)
        result = 31 * result + (earned?.hashCode() ?: 0)
        result = 31 * result + (earnedAtDate?.hashCode() ?: 0)
        result = 31 * result + (earnByDate?.hashCode() ?: 0)
        result = 31 * result + (redeemableCount?.hashCode() ?: 0)
        result = 31 * result + (eventCriteriaId?.hashCode() ?: 0)
        result = 31 * result + (eventCriteriaName?.hashCode() ?: 0)
        result = 31 * result + (fendeTraUserRewardsId?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (mustHaveMembershipType?.hashCode() ?: 0)
        result = 31 * result + (mustHaveUserTierMembershipType?.hashCode() ?: 0)
        result = 31 * result + (isLimitedUse?.hashCode() ?: 0)
        result = 31 * result + (isRedemptionTracked?.hashCode() ?: 0)
        result = 31 * result + (usageLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserReward(id=$id, type=$type, rewardType=$rewardType, name=$name, description=$description, " +
                "shortDescription=$shortDescription, rewardText=$rewardsText, thumbnailImageUrl=$thumbnailImageUrl, " +
                "bannerImageUrl=$bannerImageUrl, earned=$earned, earnedAtDate=$earnedAtDate, earnByDate=$earnByDate, " +
                "redeemableCount=$redeemableCount, eventCriteriaId=$eventCriteriaId, eventCriteriaName=$eventCriteriaName, " +
                "fendeTraUserRewardsId=$fendeTraUserRewardsId, expired=$expired, expirationDate=$expirationDate, " +
                "mustHaveMembershipType=$mustHaveMembershipType, mustHaveUserTierMembershipType=$mustHaveUserTierMembershipType, " +
                "isLimitedUse=$isLimitedUse, isRedemptionTracked=$isRedemptionTracked, " +
                "usageLimit=$usageLimit)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserReward> = object : Parcelable.Creator<UserReward> {
            override fun createFromParcel(source: Parcel): UserReward = UserReward(source)
            override fun newArray(size: Int): Array<UserReward?> = arrayOfNulls(size)
        }
    }
}
