package app.schedule.items

import android.view.View
import androidx.core.view.updateLayoutParams
import java.util.WeakHashMap
import app.ui.adapter.BindingItem
import app.res.LayoutIds

/**
 * List row that shows a divider size and, when height is given, forces its own row height in
 * pixels.
 */
internal class ReclaimDividerItem(
  private val dividerSize: Int,
  private val height: Float? = null
) : BindingItem<ReclaimDividerViewHolder>() {
  override val layoutId = LayoutIds.item_reclaim_divider
  /**
   * Both fields make up the identity, so a change in size or height replaces the row rather than
   * rebinding it.
   */
  override fun areItemsTheSame(newItem: BindingItem<*>) =
    newItem is ReclaimDividerItem && newItem.dividerSize == dividerSize && newItem.height == height
  override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)
  override fun createViewHolder(view: View) = ReclaimDividerViewHolder(view)
  override fun bindViewHolder(viewHolder: ReclaimDividerViewHolder) {
    viewHolder.itemBinding.setValue(dividerSize)

    // With no height the layout's own height is kept. A recycled view may still carry a height set
    // by an earlier bind, so the layout's own height is put back.
    val root = viewHolder.itemBinding.root
    if (height != null) {
      layoutHeights.getOrPut(root) { root.layoutParams.height }
      with(root) {
        updateLayoutParams {
          this.height = this@ReclaimDividerItem.height.toInt()
        }
      }
    } else {
      layoutHeights[root]?.let { layoutHeight -> root.updateLayoutParams { this.height = layoutHeight } }
    }
  }

  private companion object {
    private val layoutHeights = WeakHashMap<View, Int>()
  }
}
