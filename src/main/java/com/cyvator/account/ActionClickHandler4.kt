/*
 * Wraps a receiver as a function of AccountDetailAction: invoke forwards each action to
 * onActionClick, and the cast throws unless the receiver is an AccountDetailFragment.
 */
package com.cyvator.account

import com.cyvator.core.account.wrappers.AccountDetailAction

internal class ActionClickHandler4(private val receiver: Any?) :
    Function1<AccountDetailAction, Unit> {
    override fun invoke(p1: AccountDetailAction) {
        handleActionClick(p1)
    }

    fun handleActionClick(p0: AccountDetailAction) {
        (receiver as AccountDetailFragment).onActionClick(p0)
    }
}
