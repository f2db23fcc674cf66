/*
 * Observable state for a purchase row. Each notifying setter stores the value and then notifies
 * data binding, so bound views refresh on every assignment, even when the value is unchanged.
 * isLoaded and isRefreshing have plain setters and raise no notification. isValid and isInactive
 * are worked out from the current flags on each call and send no notification of their own.
 */
package app.purchase

import androidx.databinding.BaseObservable

// The numbers passed to notifyPropertyChanged are the generated data binding property ids.
class PurchaseViewState : BaseObservable() {

    var title: String = ""
        set(title) {
            field = title
            notifyPropertyChanged(371)
        }

    var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(357)
        }

    var isEnabled: Boolean = true
        set(enabled) {
            field = enabled
            notifyPropertyChanged(242)
        }

    var isSelected: Boolean = false
        set(selected) {
            field = selected
            notifyPropertyChanged(134)
        }

    var isBusy: Boolean = false
        set(busy) {
            field = busy
            notifyPropertyChanged(135)
        }

    var isChecked: Boolean = false
        set(checked) {
            field = checked
            notifyPropertyChanged(283)
        }

    var isExpanded: Boolean = false
        set(expanded) {
            field = expanded
            notifyPropertyChanged(130)
        }

    var isRemovable: Boolean = false
        set(removable) {
            field = removable
            notifyPropertyChanged(138)
        }

    var isShowing: Boolean = false
        set(showing) {
            field = showing
            notifyPropertyChanged(122)
        }

    // Read by the purchase binding with no bound view.
    var isLoaded: Boolean = false

    var isRefreshing: Boolean = false

    /**
     * For example, selected but not expanded is invalid, while unselected and showing is valid.
     */
    fun isValid() = (!isSelected || isExpanded) && (isRemovable || isShowing)

    /**
     * True only when the row is both disabled and not busy.
     */
    fun isInactive() = !isEnabled && !isBusy
}
