/*
 * Navigation type with one event carrying the banking DTO, referring screen and optional package.
 */
package billing.update

import com.cyvator.core.account.wrappers.PackageDto

sealed class BankingDetailsNavigation {
    data class UpdateBankingDetails(val updateBankingDetailsDto: UpdateBankingDetailsDto, val referringScreen: String, val packageDto: PackageDto?) : BankingDetailsNavigation()
}
