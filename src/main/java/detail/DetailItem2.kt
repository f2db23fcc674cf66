package detail

import androidx.databinding.Observable

/**
 * One session row: its labels, value and footer texts, left icon, and the state and tint of its
 * button. The binding observes it for property changes.
 */
interface DetailItem2 : Observable {
    val labelLeft: String?
    val labelRight: String?
    val valueText: String?
    val footerText: String?
    val primaryText: String?
    val secondaryText: String?
    val iconUrl: String?
    val buttonTint: Int
    val isButtonEnabled: Boolean
    val isIconVisible: Boolean
    val isIconRightVisible: Boolean
    val isLabelRightVisible: Boolean
    val isDividerHidden: Boolean
    fun hasLabelIcon(): Boolean
}
