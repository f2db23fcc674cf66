package kd

import androidx.databinding.Observable
import app.media.ValidationMessage

/**
 * One detail row: its texts, counts, validation message, action and which parts it shows. The
 * binding observes it for property changes.
 */
interface DetailItem : Observable {
    val subtitle: String?
    val priceText: String?
    val badge: String?
    val footer: String?
    val hint: String?
    val status: String?
    val actionText: String?
    val actionMode: Int
    val valueCount: Int
    val detailCount: Int
    val validation: ValidationMessage?
    val isActionEnabled: Boolean
    val isActionHidden: Boolean
    val isBadgeHidden: Boolean
    val isDividerHidden: Boolean
    val isFooterHidden: Boolean
    val isHintVisible: Boolean
    val isRightIconVisible: Boolean
    val isSubtitleVisible: Boolean
    val isTitleVisible: Boolean
    val isDetailCountVisible: Boolean
    val isValueCountVisible: Boolean
}
