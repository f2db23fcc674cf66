/*
 * Binds one studio search result; taps on the row and on its right icon pass that studio to
 * separate callbacks. Items match by studio id, contents by full studio equality.
 */
package app.mapitems

import android.view.View
import app.res.LayoutIds
import app.studio3.MapStudioDto
import app.ui.adapter.BindingItem

class SearchResultItem(private val studio: MapStudioDto, private val onStudioSelected: (MapStudioDto) -> Unit,
                       private val onInfoLogoClick: (MapStudioDto) -> Unit) :
    BindingItem<SearchResultViewHolder>() {

  override val layoutId: Int = LayoutIds.item_search_result

  override fun bindViewHolder(viewHolder: SearchResultViewHolder) {
    viewHolder.binding().apply {
      setSubtitle(studio.name)
      setTitle(studio.address)
      // A null laFitness flag is passed as false.
      setEnabled(studio.laFitness ?: false)
      root.setOnClickListener { onStudioSelected(studio) }
      rightIcon.setOnClickListener { onInfoLogoClick(studio) }
    }
  }

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
      newItem is SearchResultItem && newItem.studio == studio

  /**
   * An id match with other changed fields counts as the same entry with updated content.
   */
  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
      newItem is SearchResultItem && newItem.studio.id == studio.id

  override fun createViewHolder(view: View): SearchResultViewHolder = SearchResultViewHolder(view)
}
