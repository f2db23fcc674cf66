package model

import android.text.SpannableString

import androidx.databinding.Observable

import com.cyvator.core.booking.entities.SpotSelectionDto

/**
 * The state of the spot selection screen as its layout binds it (the mapState variable): its
 * texts, the session it books and which of its parts show. The binding observes it for property
 * changes.
 */
interface ScreenModel : Observable {
    val sessionData: SpotSelectionDto?
    val title: String?
    val subtitle: String?
    val buttonText: String?
    val note: String?
    val amount: String?
    val description: SpannableString?
    val isLoading: Boolean
    val isFinished: Boolean
    val isErrorVisible: Boolean
    val isInfoVisible: Boolean
    val isMessageVisible: Boolean
    val isPanelShown: Boolean
    val isSecondaryButtonVisible: Boolean
    val isActionEnabled: Boolean
    val isActionInProgress: Boolean
}
