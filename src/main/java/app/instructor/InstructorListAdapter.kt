/*
 * Shows a list of mixed items in a RecyclerView. XpassInstructorModel entries get an
 * InstructorViewHolder, and every other item gets a fixed-width ItemViewHolder. getItemViewType
 * picks the row type from the item's class, createItemView inflates the matching layout, and
 * onBindViewHolder binds by holder type, passing the click listener only to instructor rows.
 * submitItems replaces the whole list and redraws every row.
 */
package app.instructor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.res.LayoutIds
import com.cyvator.xpass.models.common.XpassInstructorModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

internal class InstructorListAdapter(
    private val listener: InstructorClickListener,
    scopeProvider: () -> CoroutineScope,
) : BaseAdapter(scopeProvider) {

    companion object {
        private const val TYPE_INSTRUCTOR = 1
    }

    private val items = mutableListOf<Any>()

    /**
     * Any item that is not an instructor model maps to -1, and createItemView sends it to the
     * item_rv fallback layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is XpassInstructorModel -> TYPE_INSTRUCTOR
        else -> -1
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder = try {
        when (viewType) {
            TYPE_INSTRUCTOR -> InstructorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.view_xpass_instructor_detail, parent, false)
            )
            else -> ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_rv, parent, false)
            )
        }
    } catch (e: Exception) {
        // If inflation throws, the exception is recorded and a plain item_rv view is returned
        // instead, so the list can still render that position.
        CrashLog.recordException(e)
        ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_rv, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // The cast is sound because only instructor items produce TYPE_INSTRUCTOR and therefore an
        // InstructorViewHolder.
        when (holder) {
            is InstructorViewHolder -> holder.bind(item as XpassInstructorModel, listener)
            is ItemViewHolder -> holder.applyWidth(fixedWidth = true)
        }
    }

    fun submitItems(newItems: List<Any>) {
        // The backing list is cleared and refilled in place, and the full notify redraws every row
        // without computing a diff.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
