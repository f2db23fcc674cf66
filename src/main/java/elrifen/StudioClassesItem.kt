/*
 * Shows a studio's class category names as one text block, one name per paragraph, with a dash
 * when no names are present.
 */
package elrifen

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import com.cyvator.api.entities.response.ClassCategorySummary
import app.ui.binding.SingleTitleBindingBase
import viewbinding.ViewHolderBindingDelegate

class StudioClassesItem(
    private val classCategories: List<ClassCategorySummary>
) : BindingItem<StudioClassesItem.StudioClassesViewHolder>() {
    override val layoutId: Int = LayoutIds.studioClasses

    /**
     * Identity and content share one list equality, so a changed category list counts as a new
     * item.
     */
    override fun areItemsTheSame(other: BindingItem<*>): Boolean = areContentsTheSame(other)

    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is StudioClassesItem && other.classCategories == classCategories

    override fun createViewHolder(view: View): StudioClassesViewHolder =
        StudioClassesViewHolder(view)

    override fun bindViewHolder(viewHolder: StudioClassesViewHolder) = with(viewHolder) {
        // Null names are dropped before joining, so ["Yoga", null, "Spin"] gives "Yoga\n\nSpin".
        // An empty list or all-null names give an empty string, which becomes "-" below.
        var classes = classCategories.map { it.name }.filterNotNull().joinToString("\n\n")
        if (classes.isEmpty()) {
            classes = "-"
        }
        viewHolder.itemBinding.setTitle(classes)
    }

    class StudioClassesViewHolder(view: View) : BindingViewHolder(view) {
        val itemBinding by ViewHolderBindingDelegate<SingleTitleBindingBase>(view)
    }
}
