/*
 * Holds the nested horizontal RecyclerView of the instructor carousel and the one ItemAdapter that
 * InstructorCarouselItem fills on bind.
 */
package elrifen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BindingViewHolder
import adapter.ItemAdapter
import app.ui.binding.RecyclerBinding4
import viewbinding.ViewHolderBindingDelegate

class InstructorCarouselViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<RecyclerBinding4>(view)
    val adapter: ItemAdapter = ItemAdapter()

    /**
     * The adapter is attached once at construction, so later binds only replace its items.
     */
    init {
        itemBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@InstructorCarouselViewHolder.adapter
        }
    }
}
