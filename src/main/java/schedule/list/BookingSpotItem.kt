/*
 * A list row showing a seat id with an action button. A tap on the button calls displayRoomAction
 * with this item's booking id, seat id and room. For diffing, every BookingSpotItem counts as the
 * same row. Contents count as unchanged when seat id and room are equal, and bookingId is not
 * compared.
 */
package schedule.list

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.R
import com.cyvator.api.entities.Room

class BookingSpotItem(private val bookingId: String,
                      private val seatId: String,
                      private val room: Room,
                      private val displayRoomAction: (bookingId: String, spotId: String, room: Room) -> Unit) :
        BindingItem<BookingSpotViewHolder>() {

    private val layoutRes = R.layout.item_booking_spot

    override val layoutId: Int get() {
        return layoutRes
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        if(newItem is BookingSpotItem) {
            return newItem.seatId == seatId && newItem.room == room
        }
        return false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Any other BookingSpotItem matches, whatever its seat or booking.
        return newItem is BookingSpotItem
    }

    override fun createViewHolder(view: View): BookingSpotViewHolder {
        return BookingSpotViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: BookingSpotViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setTitle(seatId)
        // The listener is replaced on every bind, so a tap reports the values of the item
        // currently bound to this holder.
        binding.actionButton.setOnClickListener {
            invokeDisplayRoom(it)
        }
    }

    private fun invokeDisplayRoom(view: View) {
        displayRoomAction(bookingId, seatId, room)
    }
}
