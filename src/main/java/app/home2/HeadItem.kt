/*
 * Binds the signed-in home header: a greeting built from the header module and a subtitle showing
 * the formatted primaryStats. The message, subtitle and expanded flag are set only in DATA state,
 * while the icon source, state and selected flag are set on every bind. For one brand the message
 * is a single brand string; otherwise the greeting is picked by the no-data and membership flags,
 * and its text from the first line break on gets the highlight color.
 */
package app.home2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.ui.adapter.BindingItem
import app.booking7.HomeModule.HeaderModule
import app.insets.formatNumber
import app.insets.getColorCompat
import app.home3.HomeView
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.inject.ViewState
import app.res.AppConfig
import studios.Brand

class HeadItem(private val listener: HomeView, private val data: HeaderModule) :
    BindingItem<HeadViewHolder>() {

    override val layoutId = LayoutIds.item_home_head

    override fun bindViewHolder(viewHolder: HeadViewHolder) {
        viewHolder.itemBinding.apply {
            setIconSource(listener)
            setItem(data.state)
            // In any other state the message, subtitle and expanded flag keep whatever the binding
            // held before.
            if (data.state == ViewState.DATA) {
                // The no-data case wins over scheduledClasses; all three strings are formatted
                // with data.firstName.
                val text = when {
                    data.showNoDataState -> {
                        root.context.getString(ResourceIds2.no_classes_wellness, data.firstName)
                    }
                    data.hasMembership -> {
                        root.context.getString(ResourceIds2.selectedTime_home_head, data.firstName)
                    }
                    else -> {
                        root.context.getString(ResourceIds2.selectedTime_home_head_wellness, data.firstName)
                    }
                }

                // For this brand the greeting chosen above is replaced by a brand string without
                // any highlight span.
                val message = if (AppConfig.isForBrand(Brand.fromKey("purebarre"))) {
                    root.context.getString(ResourceIds2.selectedTime_home_head_brand, data.firstName)
                } else {
                    // Everything from the first line break on is highlighted
                    val sb = SpannableStringBuilder(text)
                    val secondLineColor = root.context.getColorCompat(ColorIds.highlightColor)
                    // For example, with text "Hi Ann\nReady?" the span covers indices 6 to 13,
                    // which is the break and the whole second line.
                    sb.setSpan(
                        ForegroundColorSpan(secondLineColor),
                        text.indexOf("\n"),
                        text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    sb
                }
                setMessage(message)
                setSubtitle(root.context.getString(
                    ResourceIds2.selectedTime_home_remining,
                    data.primaryStats.formatNumber()
                ))
                // Expanded only when data exists, primaryStats is nonzero and the message has
                // text; for example, primaryStats of 0 keeps it collapsed.
                setExpanded(!data.showNoDataState && data.primaryStats != 0
                        && !message.isNullOrEmpty())
            }
            setSelected(AppConfig.isForBrand(Brand.fromKey("purebarre")))
        }
    }

    /**
     * Only state, the two flags and primaryStats are compared, so a change to firstName alone does
     * not count as changed content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && (newItem as HeadItem).let {
            it.data.state == data.state &&
                    it.data.showNoDataState == data.showNoDataState &&
                    it.data.hasMembership == data.hasMembership &&
                    it.data.primaryStats == data.primaryStats
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is HeadItem
    }

    override fun createViewHolder(view: View): HeadViewHolder {
        return HeadViewHolder(view)
    }

}
