/*
 * Adapter item for one account action: it binds the title and icon onto an AccountActionViewHolder
 * and reports taps with the action's data.
 */
package app.ui.home

import com.cyvator.core.account.wrappers.AccountDetailAction as ActionData
import android.view.View
import app.extensions.loadImageUrl
import com.cyvator.R
import androidx.appcompat.content.res.AppCompatResources
import app.ui.adapter.BindingItem

class ActionItem(private val actionItem: ActionData, private val clickHandler: (ActionData) -> Unit) :
    BindingItem<AccountActionViewHolder>(), View.OnClickListener {

    /**
     * The item registers itself as the row's click listener while binding, so any tap on the row
     * reaches this handler.
     */
    override fun onClick(v: View?) {
        clickHandler(actionItem)
    }

    override val layoutId: Int = R.layout.item_account_action

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = newItem is ActionItem &&
            newItem.actionItem == actionItem

    /**
     * Any ActionItem counts as the same item; whether it changed is decided by equality of the
     * action data.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ActionItem

    override fun createViewHolder(view: View): AccountActionViewHolder = AccountActionViewHolder(view)

    override fun bindViewHolder(viewHolder: AccountActionViewHolder) {
        val imageActionBinding = viewHolder.itemBinding
        imageActionBinding.setText(actionItem.title)
        imageActionBinding.setClickListener(this)
        // A resource icon is set first; if a URL is also present, it then loads into the same
        // view.
        actionItem.icon?.let {
            imageActionBinding.icon.setImageDrawable(AppCompatResources.getDrawable(viewHolder.itemBinding.root.context, it))
        }
        actionItem.iconUrl?.let {
            imageActionBinding.icon.loadImageUrl(it)
        }
    }


}
