package com.cyvator.core.account.wrappers

/**
 * One account menu row: a drawable icon for built-in entries, an icon URL for the server's
 * additional entries, and the data its tap hands on (an additional entry's uri, a referral offer).
 */
data class AccountDetailAction(
    val type: AccountDetailType,
    val title: String,
    val icon: Int? = null,
    val data: Any? = null,
    val iconUrl: String? = null
)
