/*
 * Shows a fixed list of instructor badges in a RecyclerView, each row with the badge title and its
 * image loaded by Glide. onCreateViewHolder inflates a row and onBindViewHolder passes the badge
 * at that position to the holder's bind; the list is only read, so count and positions follow it.
 */
package app.schedule.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvator.core.rating.InstructorBadgeModel
import app.ui.binding.TitleLabelBinding

class BadgeListAdapter(private val badges: List<InstructorBadgeModel>) :
    RecyclerView.Adapter<BadgeListAdapter.BadgeViewHolder>() {
    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        holder.bind(badges[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        val binding = TitleLabelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BadgeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return badges.size
    }

    inner class BadgeViewHolder(private val binding: TitleLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(badge: InstructorBadgeModel) {
            binding.setText(badge.title)
            Glide
                .with(binding.root.context)
                .load(badge.instructorBadgeImageUrl)
                .into(binding.iconView)
        }
    }
}
