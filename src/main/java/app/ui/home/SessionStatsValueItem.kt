/*
 * Shows one stat value cell in the stats grid. bindViewHolder fills the label, score, change
 * caption, change colour and change label from the stat pair through RatingTextFormatter. It then
 * sets uniform auto-sizing on the third text view, with a maximum size that depends on
 * highlighted.
 */
package app.ui.home

import android.view.View
import androidx.core.widget.TextViewCompat
import app.insets.getDetailText
import app.milestone.RatingTextFormatter
import app.res.DimenRes
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import performance.StatDto

class SessionStatsValueItem(
    private val stat: Pair<StatDto, StatDto?>,
    private val showIcon: Boolean,
    private val highlighted: Boolean,
    private val showDivider: Boolean
) : BindingItem<SessionStatsValueViewHolder>() {

    /**
     * Cells match by the type of the first stat; contents compare the first stat, showIcon and
     * showDivider.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is SessionStatsValueItem && newItem.stat.first.type == stat.first.type

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is SessionStatsValueItem && newItem.stat.first == stat.first && newItem.showIcon == showIcon && newItem.showDivider == showDivider

    override val layoutId: Int
        get() = LayoutIds.item_session_stats_value

    override fun createViewHolder(view: View): SessionStatsValueViewHolder {
        return SessionStatsValueViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: SessionStatsValueViewHolder) {
        val binding = viewHolder.itemBinding
        val context = binding.root.context
        binding.setLabel(stat.first.type.getDetailText(context))
        binding.setTitle(RatingTextFormatter.getScoreText(stat, context, showIcon))
        // A null change text is shown as an empty caption.
        binding.setCaption(RatingTextFormatter.getChangeText(stat, context, showIcon) ?: "")
        binding.setSize(RatingTextFormatter.getChangeColor(stat, context))
        binding.setCount(RatingTextFormatter.getChangeLabelRes(stat.first))
        binding.setActive(showDivider)
        // Highlighted cells get stat_value_max_text_size_highlighted as their maximum size and
        // other cells get stat_value_max_text_size; the minimum and step are shared.
        val resId = if (highlighted) DimenRes.stat_value_max_text_size_highlighted else DimenRes.stat_value_max_text_size
        // auto-size range in pixels: minimum, maximum, step
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.thirdText,
            context.resources.getDimensionPixelSize(DimenRes.stat_value_min_text_size),
            context.resources.getDimensionPixelSize(resId),
            context.resources.getDimensionPixelSize(DimenRes.stat_value_text_size_step),
            0
        )
        // Pending binding updates are applied now, so the values are in place within this bind.
        binding.executePendingBindings()
    }
}
