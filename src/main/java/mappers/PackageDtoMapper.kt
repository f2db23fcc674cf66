package mappers

import com.cyvator.api.entities.Package
import com.cyvator.core.account.wrappers.PackageDto

/**
 * The package as the add-payment and studio-switch screens take it: the price flattened into its
 * amount and currency, the flags under their PackageDto names.
 */
fun Package.toPackageDto(): PackageDto = PackageDto(
    id = id,
    type = packageType,
    name = name,
    isRecurring = recurring,
    isUnlimited = unlimited,
    price = price.numeric,
    currency = price.currencyCode,
    clubreadyId = clubreadyId,
    clubreadyPlanId = clubreadyPlanId,
    interval = interval,
    intervalCount = intervalCount,
    isService = service,
    isFree = free
)
