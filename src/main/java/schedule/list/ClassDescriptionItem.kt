/*
 * A list row describing a class. It shows the studio name, studio-and-duration text, description
 * and studio favorite state, and showFavorite sets the expanded state. Clicks that the binding
 * sends to this item's onClick run favoriteClickAction, while a tap on the row root runs
 * itemClickAction. Two rows count as the same item when their studios share an id. Their contents
 * count as equal when the class data and the favorite state both match.
 */
package schedule.list

import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import android.view.View
import com.cyvator.R
import com.cyvator.core.FavoriteState
import com.cyvator.core.classes.entities.ClassDetailDto
import app.ui.binding.DetailBinding4
import viewbinding.ViewHolderBindingDelegate

class ClassDescriptionItem(private val data: ClassDetailDto,
                           private val studioFavoriteState: FavoriteState,
                           private val favoriteClickAction: () -> Unit,
                           private val itemClickAction: () -> Unit,
                           private val showFavorite: Boolean) :
        BindingItem<ClassDescriptionItem.ClassDescriptionViewHolder>(),
        View.OnClickListener {

    /**
     * Receives every click the binding dispatches through setClickListener(this); the clicked view
     * is ignored.
     */
    override fun onClick(view: View?) {
        favoriteClickAction()
    }

    private val layoutRes = R.layout.item_class_description

    override val layoutId: Int get() {
        return layoutRes
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // The identity check guards the cast below, so a non-ClassDescriptionItem returns false
        // instead of throwing.
        if(areItemsTheSame(newItem)) {
            val compareTo = (newItem as ClassDescriptionItem)
            return compareTo.data == data &&
                    compareTo.studioFavoriteState == studioFavoriteState
        }
        return false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Identity rests only on the studio id, so two classes at the same studio count as the
        // same row.
        return newItem is ClassDescriptionItem &&
                newItem.data.studio.id == data.studio.id
    }

    override fun createViewHolder(view: View): ClassDescriptionViewHolder {
        return ClassDescriptionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ClassDescriptionViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setBodyText( data.studio.name)
        binding.setSubtitleText(data.studioAndDuration)
        binding.setTitleText(data.description)
        binding.setStatusInfo(studioFavoriteState)
        // Routes the layout's bound clicks to onClick, and from there to favoriteClickAction.
        binding.setClickListener(this)
        binding.setExpanded(showFavorite)
        // The root view gets its own listener, so a tap on the row runs itemClickAction.
        binding.root.setOnClickListener {
            invokeItemClick(it)
        }
    }

    private fun invokeItemClick(view: View) {
        itemClickAction()
    }

    class ClassDescriptionViewHolder(view: View) :
            BindingViewHolder(view) {

        val itemBinding: DetailBinding4 by ViewHolderBindingDelegate<DetailBinding4>(view)

    }

}
