package classdetail

import android.content.Context
import androidx.databinding.BaseObservable
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto

/**
 * Row model of one session for the detail card: class title and start time, studio name (when
 * shown), instructor and headshot (when the hero image is shown); the button is enabled while the
 * session can be booked.
 */
class DetailItem2(private val context: Context, private val dto: SessionClassDto) : BaseObservable(), detail.DetailItem2 {
    var showStudioName = false
    var showBorder = false
    var showHeroImage = false
    var isFavorite = false

    override val labelLeft: String? get() = dto.title
    override val labelRight: String? get() = dto.studio.name
    override val valueText: String? get() = dto.formatStartTime()
    override val footerText: String? get() = dto.instructor.name
    override val primaryText: String? get() = null
    override val secondaryText: String? get() = null
    override val iconUrl: String? get() = dto.instructor.headshotUrl
    override val buttonTint: Int get() = 0
    override val isButtonEnabled: Boolean get() = dto.status == BookingStatus2.AVAILABLE
    override val isIconVisible: Boolean get() = showHeroImage
    override val isIconRightVisible: Boolean get() = true
    override val isLabelRightVisible: Boolean get() = showStudioName
    override val isDividerHidden: Boolean get() = !showBorder
    override fun hasLabelIcon(): Boolean = isFavorite
}
