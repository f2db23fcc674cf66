/*
 * Exposes a performance item's primary stat as bindable count text and plural quantity text.
 * setItem stores the item, and notifyChange makes every binding re-read both getters.
 */
package app.model4

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.insets.formatNumber
import app.performance.PerformanceActivityData
import com.cyvator.R

class CountViewModel(
    private val context: Context
) : BaseObservable() {
    private val emptyText = context.getString(R.string.common_compact_empty)
    private var item: PerformanceActivityData? = null
    @get:Bindable
    var isExpanded = false
    @get:Bindable
    var isEnabled = true
    private var selected = true

    /**
     * With no item or no primaryStat, countText is "0" and quantityText picks the plural form for
     * 0.
     */
    @get:Bindable
    val countText: String
        get() = item?.primaryStat?.formatNumber() ?: "0"

    @get:Bindable
    val quantityText: String
        get() = context.resources.getQuantityString(
            R.plurals.itemCount,
            item?.primaryStat ?: 0
        )

    fun setItem(item: PerformanceActivityData?) {
        this.item = item
        notifyChange()
    }

    fun setSelected(value: Boolean) {
        selected = value
    }
}
