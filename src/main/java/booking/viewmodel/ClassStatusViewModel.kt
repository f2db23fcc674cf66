package booking.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import app.booking7.HomeModule
import com.cyvator.R
import app.inject.ViewState

/**
 * Setting data replaces the whole module and notifies every bound property at once.
 */
class ClassStatusViewModel(@param:StringRes open val initialCount: Int = R.string.schedule_status) : BaseObservable(){
    private var data: HomeModule.ChallengeModule? = null

    /**
     * Returns the count of the current module, or zero when there is none.
     */
    val count: Int
        get() = data?.moduleId ?: 0

    /**
     * A null module reads as LOADING, not as empty.
     */
    val state: ViewState
        get() = data?.state ?: ViewState.LOADING

    fun setData(data: HomeModule.ChallengeModule?) {
        this.data = data
        notifyChange()
    }
}
