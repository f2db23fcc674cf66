/*
 * Flat package description for serialization, whose Gson names prefix the fields with package or
 * clubreadyPackage rather than using the Kotlin property names.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import com.cyvator.api.entities.PackageType
import com.cyvator.api.entities.RecursionInterval

/**
 * Only clubreadyPlanId, interval and intervalCount are nullable. With Gson's default settings,
 * null fields are left out of the serialized JSON rather than written as null.
 */
data class PackageParams(
    @SerializedName("packageId")
    val id: String,
    @SerializedName("packageType")
    val type: PackageType,
    @SerializedName("packageName")
    val name: String,
    @SerializedName("packageRecurring")
    val isRecurring: Boolean,
    @SerializedName("packageUnlimited")
    val isUnlimited: Boolean,
    @SerializedName("packagePrice")
    val price: Double,
    @SerializedName("packageCurrency")
    val currency: String,
    @SerializedName("clubreadyPackageId")
    val clubreadyId: String,
    @SerializedName("clubreadyPackagePlanId")
    val clubreadyPlanId: String?,
    @SerializedName("packageInterval")
    val interval: RecursionInterval?,
    @SerializedName("packageIntervalCount")
    val intervalCount: Int?,
    @SerializedName("packageIsService")
    val isService: Boolean,
    @SerializedName("packageIsFree")
    val isFree: Boolean
)
