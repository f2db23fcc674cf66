package app.ui.home

import actions.ActionData
import android.view.View
import app.extensions.loadImageUrl
import com.cyvator.R
import h.a_2
import app.ui.adapter.BindingItem

/**
 * One account action row; equality for diffing is the ActionData itself, so a changed handler
 * alone does not trigger a rebind.
 */
class ActionItem(private val actionItem: ActionData, private val clickHandler: (ActionData) -> Unit) :
    BindingItem<AccountActionViewHolder>(), View.OnClickListener {

    override fun onClick(v: View?) {
        clickHandler(actionItem)
    }

    override val layoutId: Int = R.layout.item_account_action

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = newItem is ActionItem &&
            newItem.actionItem == actionItem

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ActionItem

    override fun createViewHolder(view: View): AccountActionViewHolder = AccountActionViewHolder(view)

    override fun bindViewHolder(viewHolder: AccountActionViewHolder) {
        val imageActionBinding = viewHolder.itemBinding
        imageActionBinding.setText(actionItem.title)
        imageActionBinding.setClickListener(this)
        // When both iconRes and iconUrl are set, the resource is shown first and then replaced by
        // the loaded URL image.
        actionItem.iconRes?.let {
            imageActionBinding.icon.setImageDrawable(a_2.b(viewHolder.itemBinding.root.context, it))
        }
        actionItem.iconUrl?.let {
            loadImageUrl(imageActionBinding.icon, it)
        }
    }


}
