package app.home2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.adapter.BindingItem
import app.booking7.HomeModule.HeaderModule
import app.extensions.formatNumber
import app.extensions.resolveColor
import app.home3.HomeView
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.inject.ViewState
import studios.Brand
import studios.isOnlyBrand
import studios.matchesBrand

/**
 * Home list greeting header; text fields are only set while the state is DATA.
 */
class HeadItem(private val listener: HomeView, private val data: HeaderModule) :
    BindingItem<HeadViewHolder>() {

    override val layoutId = LayoutIds.item_home_head

    override fun bindViewHolder(viewHolder: HeadViewHolder) {
        viewHolder.itemBinding.apply {
            iconSource = listener
            item = data.state
            // In other states message, subtitle and expanded are left as they were, so a recycled
            // holder may still show old values.
            if (data.state == ViewState.DATA) {
                // The no-data case wins over scheduledClasses; all three strings are formatted
                // with data.mode.
                val text = when {
                    data.isShowNoDataState -> {
                        root.context.getString(ResourceIds2.no_classes_wellness, data.mode)
                    }
                    data.scheduledClasses -> {
                        root.context.getString(ResourceIds2.selectedTime_home_head, data.mode)
                    }
                    else -> {
                        root.context.getString(ResourceIds2.selectedTime_home_head_wellness, data.mode)
                    }
                }

                // That brand gets its own string and no highlight span.
                message = if (matchesBrand(Brand.fromKey("purebarre"))) {
                    root.context.getString(ResourceIds2.selectedTime_home_head_brand, data.mode)
                } else {
                    // Everything from the first line break on is highlighted
                    val sb = SpannableStringBuilder(text)
                    val secondLineColor = root.context.resolveColor(ColorIds.highlightColor)
                    sb.setSpan(
                        ForegroundColorSpan(secondLineColor),
                        text.indexOf("\n"),
                        text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    sb
                }
                subtitle = root.context.getString(
                    ResourceIds2.selectedTime_home_remining,
                    formatNumber(data.isCheckinInProgress)
                )
                // Expanded only with classes to show, a non-zero count and a non-empty message.
                expanded = !data.isShowNoDataState && data.isCheckinInProgress != 0
                        && !message.isNullOrEmpty()
            }
            // Set for every state, outside the DATA block.
            selected = isOnlyBrand(Brand.fromKey("purebarre"))
        }
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // mode is not compared, so a change only in mode does not rebind the header.
        return isSameItem(newItem) && (newItem as HeadItem).let {
            it.data.state == data.state &&
                    it.data.isShowNoDataState == data.isShowNoDataState &&
                    it.data.scheduledClasses == data.scheduledClasses &&
                    it.data.isCheckinInProgress == data.isCheckinInProgress
        }
    }

    override fun isSameItem(newItem: BindingItem<*>): Boolean {
        return newItem is HeadItem
    }

    override fun createViewHolder(view: View): HeadViewHolder {
        return HeadViewHolder(view)
    }

}
