/*
 * Shows a list of benefit strings in a RecyclerView, one row per string, as FendeTraDialog's tier
 * sections use it. Each row inflates the benefit item layout, and binding only replaces the row's
 * text, so a recycled row carries no other state.
 */
package app.membership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ResourceIds

class BenefitsAdapter(private val benefits: List<String>) : RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BenefitViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.benefitItem, parent, false)
        return BenefitViewHolder(view)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        holder.bind(benefits[position])
    }

    override fun getItemCount() = benefits.size

    class BenefitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder rather than on every bind, so scrolling does no view searches.
         */
        private val benefitText: TextView = itemView.findViewById(ResourceIds.benefitText)

        fun bind(benefit: String) {
            benefitText.text = benefit
        }
    }
}
