/*
 * Binds one filter section: a title string resource taken from the section mode, and a nested list
 * of that mode's options.
 */
package app.filter

import android.view.View
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.xpass.models.ChartFilter
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.common.CommonRecyclerView
import kotlinx.coroutines.CoroutineScope

class SectionViewHolder(view: View) : BaseViewHolder(view) {
    private val title: CommonLabel = view.findViewById(ResourceIds.filterSectionTitle)
    private val recyclerView: CommonRecyclerView = view.findViewById(ResourceIds.filterSectionOptions)
    fun bind(model: ChartFilter, listener: FilterOptionListener, scopeProvider: () -> CoroutineScope) {
        title.text = title.context.getString(model.mode.labelRes)
        // A new option adapter is attached on every bind. An option counts as selected when
        // model.selectedValues contains it, so options A and B with only B selected give one
        // checked row.
        val adapter = FilterOptionAdapter(listener, scopeProvider)
        recyclerView.adapter = adapter
        val list = model.mode.options.map {
            FilterOptionModel(it, selected = model.selectedValues.contains(it))
        }
        adapter.submitItems(list)
    }
}
