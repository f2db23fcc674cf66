/*
 * Converts both the API Package and the account PackageDto into the same PackageParams shape,
 * field by field, so either source ends up with identical serialized names.
 */
package app.dto

import com.cyvator.api.entities.Package
import com.cyvator.core.account.wrappers.PackageDto

/**
 * Splits the price object into its numeric amount and currency code, which the DTO already holds
 * as separate fields.
 */
fun Package.fromPackage(): PackageParams = PackageParams(
    id = id,
    type = packageType,
    name = name,
    price = price.numeric,
    currency = price.currencyCode,
    isRecurring = recurring,
    isUnlimited = unlimited,
    clubreadyId = clubreadyId,
    clubreadyPlanId = clubreadyPlanId,
    interval = interval,
    intervalCount = intervalCount,
    isService = service,
    isFree = free
)

fun PackageDto.fromPackageDto(): PackageParams = PackageParams(
    id = id,
    type = type,
    name = name,
    isRecurring = isRecurring,
    isUnlimited = isUnlimited,
    price = price,
    currency = currency,
    clubreadyId = clubreadyId,
    clubreadyPlanId = clubreadyPlanId,
    interval = interval,
    intervalCount = intervalCount,
    isService = isService,
    isFree = isFree
)
