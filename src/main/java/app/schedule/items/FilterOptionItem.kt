/*
 * Adapter item for one filter choice with a checkbox and a favourite icon. A checkbox tap reports
 * the FilterDto to listener, and an icon tap reports the favourite state and the filter to
 * favoriteClickAction. Items are matched by filter id.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import app.studio2.FilterCategory
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.FilterDto

internal class FilterOptionItem(
  private val data: FilterDto,
  private val listener: (FilterDto) -> Unit,
  private val favoriteClickAction: (FavoriteState, FilterDto) -> Unit,
  private val favoriteTarget: FavoriteState?,
  private val favoriteEnabled: Boolean
) : BindingItem<FilterOptionViewHolder>() {
  override val layoutId = LayoutIds.item_filter_option

  override fun areItemsTheSame(newItem: BindingItem<*>) =
      newItem is FilterOptionItem && newItem.data.id == data.id

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
    // Besides the whole DTO, the selection flag and the favourite state are compared, so a change
    // in either counts as new content.
    return areItemsTheSame(newItem) && (newItem as FilterOptionItem).data == data &&
      newItem.data.isSelected == data.isSelected && newItem.favoriteTarget == favoriteTarget
  }

  override fun createViewHolder(view: View) =
      FilterOptionViewHolder(view)

  override fun bindViewHolder(viewHolder: FilterOptionViewHolder) {
    with(viewHolder.itemBinding) {
      setEnabled(data.isSelected)
      setLabel(data.name)
      if (favoriteTarget != null) {
        setUser(favoriteTarget)
      }
      checkBox.setOnClickListener {
        onFilterClick(it)
      }
      imageView.setOnClickListener {
        onFavoriteClick(it)
      }
      // The flag is on only when favourites are enabled and the filter type is not TIME; for
      // example, an enabled TIME filter gives false.
      setChecked(favoriteEnabled && data.type != FilterCategory.TIME)
    }
  }

  private fun onFilterClick(view: View) {
    listener(data)
  }

  private fun onFavoriteClick(view: View) {
    // An icon tap does nothing when no favourite state was given.
    if (favoriteTarget != null) {
      favoriteClickAction(favoriteTarget, data)
    }
  }
}
