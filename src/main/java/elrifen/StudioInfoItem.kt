/*
 * Binds a studio details card. It sets the studio object, a location line built from address, city
 * and state, a nationally formatted phone number, and the ElriFenView that handles the card's
 * actions. The address text goes to setName and the phone to setLocation.
 */
package elrifen

import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.Studio
import app.booking6.PhoneFormatter
import studio.beldania.ElriFenView

class StudioInfoItem(
    private val studio: Studio,
    private val itemClickHandler: ElriFenView
) : BindingItem<StudioInfoViewHolder>() {

    override val layoutId: Int = LayoutIds.studioInfo

    override fun areItemsTheSame(other: BindingItem<*>): Boolean =
        (other as? StudioInfoItem)?.studio == studio

    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        (other as? StudioInfoItem)?.studio?.id == studio.id

    override fun createViewHolder(view: View): StudioInfoViewHolder =
        StudioInfoViewHolder(view)

    override fun bindViewHolder(viewHolder: StudioInfoViewHolder) {
        with(viewHolder) {
            itemBinding.apply {
                setStudio(this@StudioInfoItem.studio)
                // The location format resource takes fullAddress, city and state in that order.
                setName(root.context.getString(
                    ResourceIds.studio_location_format,
                    this@StudioInfoItem.studio.fullAddress,
                    this@StudioInfoItem.studio.city,
                    this@StudioInfoItem.studio.state
                ))
                // A null phone becomes an empty string before formatting.
                setLocation(PhoneFormatter().formatNational(this@StudioInfoItem.studio.phone.orEmpty()))
                setSchedule(itemClickHandler)
            }
        }
    }
}
