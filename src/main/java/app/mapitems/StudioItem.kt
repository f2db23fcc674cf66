/*
 * Binds one studio card; taps on the avatar view, the card root and the badge view each pass the
 * studio to its own callback. Items match by studio id and contents by full studio equality.
 */
package app.mapitems

import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds2
import app.studio3.MapStudioDto
import app.ui.adapter.BindingItem

class StudioItem(val studio: MapStudioDto,
                 private val onFavoriteToggle: (MapStudioDto) -> Unit,
                 private val onStudioClick: (MapStudioDto) -> Unit,
                 private val onInfoLogoClick: (MapStudioDto) -> Unit,
                 private val showFavoriteToggle: Boolean
) :
    BindingItem<StudioViewHolder>() {

  override val layoutId: Int = LayoutIds.item_map_studio

  override fun bindViewHolder(viewHolder: StudioViewHolder) {
    viewHolder.binding().apply {
      setBadge(studio.name)
      // The string resource is formatted with the combined address, city and state as its three
      // arguments.
      setAvatarUrl(root.context.getString(ResourceIds2.de1000_jpeg, studio.combinedAddress, studio.city, studio.state))
      setUser(studio.favoriteState)
      setOnline(studio.isComingSoon)
      setVerified(showFavoriteToggle)
      setName(studio.storefrontPhotoUrl)
      // A null laFitness flag is passed as false.
      setSelected(studio.laFitness ?: false)
      // True only for the exact locationType value signature_training; null gives false.
      setExpanded(studio.locationType != null && studio.locationType == "signature_training")
      avatarView.setOnClickListener { onFavoriteToggle(studio) }
      root.setOnClickListener { onStudioClick(studio) }
      badgeView.setOnClickListener { onInfoLogoClick(studio) }
    }
  }

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
      newItem is StudioItem && newItem.studio == studio

  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
      newItem is StudioItem && newItem.studio.id == studio.id

  override fun createViewHolder(view: View): StudioViewHolder = StudioViewHolder(view)
}
