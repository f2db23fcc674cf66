/*
 * Section header row that binds a title and an optional subtitle. The subtitle may be null and is
 * passed to the binding as it is.
 */
package membership.ui

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class TitleSectionItem(
    private val title: String,
    private val subtitle: String? = null
) :
    BindingItem<PackageSectionViewHolder>() {

    private val layoutRes = LayoutIds.item_package_section

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // Contents match exactly when identity matches, since the item holds only the title and
        // subtitle.
        return areItemsTheSame(newItem)
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // A subtitle change makes it a different item. For example, ("Plans", null) versus
        // ("Plans", "Monthly") is handled as a removal and an insertion rather than a rebind.
        return when (newItem) {
            is TitleSectionItem -> {
                newItem.title == title && newItem.subtitle == subtitle
            }
            else -> false
        }
    }


    override fun createViewHolder(view: View): PackageSectionViewHolder {
        return PackageSectionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: PackageSectionViewHolder) {
        viewHolder.itemBinding.setTitle(title)
        viewHolder.itemBinding.setSubtitle(subtitle)
    }

}
