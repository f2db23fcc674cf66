/*
 * Wraps a HomeModule.PerformanceStatsModule for data binding, exposing its moduleId as the item
 * count and its load state, LOADING when no module is set. setData stores the module and passes
 * its stats DTO to setHeader, which stores it and notifies every binding.
 */
package booking.viewmodel

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import app.booking7.HomeModule
import performance.PerformanceStatsDto
import com.cyvator.R
import app.inject.ViewState

class ScheduleViewModel(
    private val context: Context,
    @param:StringRes open val layoutId: Int = R.string.row_booking_schedule
) : BaseObservable() {

    private var data: HomeModule.PerformanceStatsModule? = null
    private var header: PerformanceStatsDto? = null

    fun getItemCount(): Int {
        return this.data?.moduleId ?: 0
    }

    fun getLoadState(): ViewState {
        return this.data?.state ?: ViewState.LOADING
    }

    fun isLoaded(): Boolean {
        return this.data?.state == ViewState.DATA
    }

    fun setData(data: HomeModule.PerformanceStatsModule?) {
        this.data = data
        // A null module also clears the header, and setHeader's notifyChange covers the data
        // change as well.
        setHeader(data?.data)
    }

    fun setHeader(header: PerformanceStatsDto?) {
        this.header = header
        notifyChange()
    }
}
