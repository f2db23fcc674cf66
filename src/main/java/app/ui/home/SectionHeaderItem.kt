/*
 * Adapter item for a section header label. It binds the text, a color resource resolved to a color
 * value, a dimension value and the action's visibility, and it forwards taps to an optional click
 * action.
 */
package app.ui.home

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.cyvator.R
import app.ui.adapter.BindingItem

/**
 * By default the header is not highlighted, has no click action, and uses the default color and
 * the small padding dimension.
 */
class SectionHeaderItem(private val data: String
                        , private val highlighted: Boolean = false
                        , private val clickAction: (() -> Unit)? = null
                        , @ColorRes private val colorRes: Int = R.color.defaultColor
                        , @DimenRes private val dimenRes: Int = R.dimen.smallPadding) : BindingItem<ActivityLabelViewHolder>(), View.OnClickListener {


    override val layoutId: Int = R.layout.item_activity_label

    /**
     * Registered as the action's click listener; does nothing when no click action was given.
     */
    override fun onClick(v: View?) {
        clickAction?.invoke()
    }

    /**
     * areItemsTheSame is checked first, so the cast runs only on a SectionHeaderItem; the color,
     * dimension and callback are not compared.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem) && (newItem as SectionHeaderItem).data == data &&
            newItem.highlighted == highlighted

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is SectionHeaderItem

    override fun createViewHolder(view: View): ActivityLabelViewHolder = ActivityLabelViewHolder(view)

    override fun bindViewHolder(viewHolder: ActivityLabelViewHolder) {


        val context = viewHolder.itemView.context
        val binding = viewHolder.itemBinding

        binding.setActionText(data)
        binding.setIconRes(ContextCompat.getColor(context, colorRes))
        binding.setAlpha(context.resources.getDimension(dimenRes))
        binding.setActionVisible(highlighted)
        binding.setOnActionClick(this)

    }
}
