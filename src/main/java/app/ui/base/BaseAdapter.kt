/*
 * Adapter base that hands its coroutine scope provider to every holder it creates before returning
 * it. Subclasses only build holders, through createItemView.
 */
package app.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

abstract class BaseAdapter(
    private val scopeProvider: () -> CoroutineScope
) : RecyclerView.Adapter<BaseViewHolder>() {

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = createItemView(parent, viewType)
        holder.setScopeProvider(scopeProvider)
        return holder
    }

    abstract fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder
}
