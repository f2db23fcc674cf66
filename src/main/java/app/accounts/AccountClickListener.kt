/*
 * Callback that receives the account model whose row button was tapped.
 */
package app.accounts

import com.cyvator.xpass.models.common.XpassAccountModel

fun interface AccountClickListener {
    fun onAccountClick(account: XpassAccountModel)
}
