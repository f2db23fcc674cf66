package schedule.list

import adapter.BindingViewHolder
import android.view.View
import com.cyvator.databinding.ItemBookingSpotBinding
import viewbinding.ViewHolderBindingDelegate

class BookingSpotViewHolder(view: View) :
        BindingViewHolder(view) {

    /**
     * The binding is obtained from the row view through the delegate on first access.
     */
    val itemBinding: ItemBookingSpotBinding by ViewHolderBindingDelegate<ItemBookingSpotBinding>(view)

}
