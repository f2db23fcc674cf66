/*
 * Lists brands in a RecyclerView, reusing ReviewAdapter's Holder and the same download row layout.
 * submitList replaces the whole backing list and redraws every row. onBindViewHolder puts the
 * brand name in the row's title and the brandImage string, as plain text, in its body.
 */
package listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home4.BrandCarouselModel
import com.cyvator.R

/** The download screen's brands: each brand's name (its image address below it). */
class BrandAdapter : RecyclerView.Adapter<ReviewAdapter.Holder>() {

    private val items = mutableListOf<BrandCarouselModel>()

    fun submitList(list: List<BrandCarouselModel>) {
        items.clear()
        items.addAll(list)
        // The list is replaced wholesale with no diff, so every row is redrawn; an empty list
        // leaves no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewAdapter.Holder(LayoutInflater.from(parent.context).inflate(R.layout.xpass_item_download_row, parent, false))

    override fun onBindViewHolder(holder: ReviewAdapter.Holder, position: Int) {
        val brand = items[position]
        holder.title.setText(brand.brandName)
        holder.body.text = brand.brandImage
    }

    override fun getItemCount() = items.size
}
