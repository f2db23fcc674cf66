/*
 * Shows one AccountTab as an image-and-label row: createViewHolder inflates the row binding and
 * wraps it in an AccountItemViewHolder, and bindViewHolder later fills that holder's views from
 * the tab's string and drawable resource ids.
 */
package account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model3.AccountTab
import app.res.LayoutIds
import app.ui.binding.ImageLabelItemBinding
import app.ui.adapter.BindingItem

class AccountItemAdapter(private val viewState: AccountTab) : BindingItem<AccountItemViewHolder>() {

    override val layoutId: Int = LayoutIds.image_label_item

    override fun createViewHolder(v: View): AccountItemViewHolder {
        // v must be a ViewGroup or the cast throws; the row is inflated against it as parent but
        // not attached to it.
        val binding = ImageLabelItemBinding.inflate(LayoutInflater.from(v.context), v as ViewGroup, false)
        return AccountItemViewHolder(binding)
    }

    override fun bindViewHolder(viewHolder: AccountItemViewHolder) {
        val context = viewHolder.itemView.context
        val binding = viewHolder.binding

        binding.subtitleLabel.text = context.getString(viewState.labelRes)
        binding.titleLabel.text = context.getString(viewState.titleRes)
        binding.image.setImageResource(viewState.iconRes)
    }
}
