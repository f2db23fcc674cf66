/*
 * Binds one chart point's month label and whether it is the start or end of its period; setData
 * notifies all properties.
 */
package app.model4

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import performance.StatChartDto

class MonthViewModel : BaseObservable() {
    lateinit var context: Context
    private var data: StatChartDto? = null

    @get:Bindable
    val monthLabel: String
        get() {
            val dateInfo = data?.date
            // Empty when there is no data or no date.
            return dateInfo?.toString("MMM yyyy") ?: ""
        }

    /**
     * Uses plain equality of nullable values, so with no data both flags are true, since null
     * equals null.
     */
    @get:Bindable
    val isStartDate: Boolean
        get() = data?.startPeriod == data?.date

    @get:Bindable
    val isEndDate: Boolean
        get() = data?.endPeriod == data?.date

    fun setData(value: StatChartDto?) {
        this.data = value
        notifyChange()
    }
}
