/*
 * Shows a single image-and-label item wired to the home view. Its compact and regular variants
 * differ only in which boolean resource sets the selected state. The label is built on each bind
 * from two string resources, bolding the part given by the second.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.cyvator.R
import app.home3.HomeView

class RockPlayAdapterItem(
        private val listener: HomeView, private val compact: Boolean
) : BindingItem<RockPlayViewHolder>() {
    override val layoutId: Int = R.layout.item_rock_play
    override fun createViewHolder(view: View): RockPlayViewHolder {
        return RockPlayViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: RockPlayViewHolder) {
        viewHolder.itemBinding.apply {
            setImageModel(listener)
            setSelected(if (compact) {
                viewHolder.itemView.context.resources.getBoolean(R.bool.rock_play_selected_compact)
            } else {
                viewHolder.itemView.context.resources.getBoolean(R.bool.rock_play_selected)
            })
            val labelText = viewHolder.itemView.context.getString(R.string.rock_play_label)
            val boldText = viewHolder.itemView.context.getString(R.string.rock_play_label_bold)
            // The bold text must occur in the label. Only its first occurrence is bolded, and if
            // it is missing, indexOf returns -1 and setSpan throws.
            val boldTextStart = labelText.indexOf(boldText)
            val spannable = SpannableString(labelText)
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldTextStart,
                    boldTextStart + boldText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setLabel(spannable)
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem)
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Compact and regular instances are distinct items; since that flag is their only data,
        // matching items always have the same contents.
        return newItem is RockPlayAdapterItem && newItem.compact == this@RockPlayAdapterItem.compact
    }
}
