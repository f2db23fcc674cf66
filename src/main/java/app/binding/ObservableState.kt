/*
 * Holds four data-binding properties; each setter stores the value and then reports a fixed
 * generated id through notifyPropertyChanged, so bound views refresh just that property, and it
 * does so on every assignment, even when the value is unchanged.
 */
package app.binding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ObservableState : BaseObservable() {

    // The ids passed to notifyPropertyChanged are the generated binding property ids
    @Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(371)
        }

    @Bindable
    var count: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(372)
        }

    @Bindable
    var active: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    @Bindable
    var visible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(227)
        }
}
