/*
 * Navigation type with one event carrying the card DTO, referring screen and optional package.
 */
package billing.update

import com.cyvator.core.account.wrappers.PackageDto

sealed class BillingDetailsNavigation {
    data class UpdateBillingDetails(val updateBillingDetailsDto: UpdateBillingDetailsDto, val referringScreen: String, val packageDto: PackageDto?) : BillingDetailsNavigation()
}
