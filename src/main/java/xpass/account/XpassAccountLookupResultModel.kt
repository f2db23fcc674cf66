/*
 * Lookup result with mutable email and accounts, a fixed message, and empty defaults for all
 * three.
 */
package xpass.account

import com.cyvator.xpass.models.common.XpassAccountModel

data class XpassAccountLookupResultModel(
    var email: String = "",
    var accounts: List<XpassAccountModel> = emptyList(),
    val message: String = ""
)
