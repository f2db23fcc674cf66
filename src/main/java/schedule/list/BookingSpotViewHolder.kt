/*
 * A view holder that exposes its row's TitleButtonBinding through a delegate tied to the item
 * view.
 */
package schedule.list

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.TitleButtonBinding
import viewbinding.ViewHolderBindingDelegate

class BookingSpotViewHolder(view: View) :
        BindingViewHolder(view) {

    val itemBinding: TitleButtonBinding by ViewHolderBindingDelegate<TitleButtonBinding>(view)

}
