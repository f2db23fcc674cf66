package com.cyvator.account

import com.cyvator.core.account.wrappers.AccountDetailAction
import kotlin.jvm.internal.FunctionReference

/**
 * Function object that forwards one AccountDetailAction to AccountDetailFragment.onActionClick on
 * the bound receiver.
 */
internal class ActionClickHandler4(receiver: Any?) :
    FunctionReference(1, receiver, AccountDetailFragment::class.java, "onActionClick", "onActionClick(Lcom/cyvator/core/account/wrappers/AccountDetailAction;)V", 0), Function1<AccountDetailAction, Unit> {
    override fun invoke(p1: AccountDetailAction) {
        handleActionClick(p1)
    }

    /**
     * Throws ClassCastException if the receiver is not an AccountDetailFragment.
     */
    fun handleActionClick(p0: AccountDetailAction) {
        (receiver as AccountDetailFragment).onActionClick(p0)
    }
}
