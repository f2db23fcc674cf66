package model

import androidx.databinding.Observable

/**
 * The header of a detail screen: its texts and the states of its action, content and progress.
 * The binding observes it for property changes.
 */
interface HeaderModel : Observable {
    val title: String?
    val subtitle: String?
    val actionLabel: String?
    val errorSubtitle: String?
    val isLoading: Boolean
    val isEnabled: Boolean
    val isContentVisible: Boolean
    val isProgressVisible: Boolean
}
