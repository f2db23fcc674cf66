/*
 * Binds a milestone's icon and subtitle, resolved through MilestoneIcon and MilestoneText with the
 * context, plus a fixed label and an enabled flag. context must be assigned before any getter is
 * read. setMilestone and setEnabled notify the ids whose getters depend on them.
 */
package app.model4

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.milestone.MilestoneIcon
import app.milestone.MilestoneText
import com.cyvator.BR
import com.cyvator.R
import com.cyvator.core.home.entities.Milestone
import org.joda.time.DateTime

class MilestoneViewModel : BaseObservable() {
    lateinit var context: Context
    private var milestone: Milestone? = null
    private var date: DateTime? = null
    private var enabled = true

    /**
     * Null until a milestone is set, as is dateText.
     */
    @get:Bindable
    val icon: Drawable?
        get() = milestone?.let { MilestoneIcon.getMilestoneIcon(it, context) }

    @get:Bindable
    val label: String
        get() = context.getString(R.string.performance_milestone)

    @get:Bindable
    val dateText: String?
        get() = milestone?.let { MilestoneText.formatMilestoneSubtitle(it, context) }

    /**
     * Annotating this getter function generates the enabled id that setEnabled notifies.
     */
    @Bindable
    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun setDate(date: DateTime?) {
        this.date = date
    }

    /**
     * Notifies icon and dateText.
     */
    fun setMilestone(value: Milestone?) {
        this.milestone = value
        notifyPropertyChanged(BR.icon)
        notifyPropertyChanged(BR.dateText)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        notifyPropertyChanged(BR.enabled)
    }
}
