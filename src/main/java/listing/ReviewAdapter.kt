/*
 * Lists member reviews in a RecyclerView. submitList copies the given items into the adapter's own
 * list, so later changes to the caller's list show only after the next submit, and then redraws
 * every row. Its Holder finds the title and body views once per row, and BrandAdapter reuses it.
 */
package listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home4.ReviewModel
import com.cyvator.R

/** The download screen's member reviews: each reviewer's name, rating and words. */
class ReviewAdapter : RecyclerView.Adapter<ReviewAdapter.Holder>() {

    private val items = mutableListOf<ReviewModel>()

    fun submitList(list: List<ReviewModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.xpass_item_download_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val review = items[position]
        // The title is the string resource filled with the customer name and then the rating; the
        // resource's format decides how the rating reads.
        holder.title.text = holder.itemView.context.getString(R.string.xpass_download_review_title, review.customerName, review.rating)
        holder.body.text = review.review
    }

    override fun getItemCount() = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.rowTitle)
        val body: TextView = view.findViewById(R.id.rowBody)
    }
}
